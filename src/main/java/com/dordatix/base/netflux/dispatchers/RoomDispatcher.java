/*
 * Keeps the state of a single Room through SimpleDispatcher; one constructor passes a Notifier on,
 * the other uses the parent's default.
 */
package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.room.Room;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of one room. */
public class RoomDispatcher extends SimpleDispatcher<Room> {

    public RoomDispatcher() {
        super();
    }

    public RoomDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
