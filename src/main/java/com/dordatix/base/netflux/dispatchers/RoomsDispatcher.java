package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.room.Room;
import com.google.common.collect.ImmutableList;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of the rooms of a home; per-room actions go to its room dispatcher child. */
public class RoomsDispatcher extends SimpleDispatcher<ImmutableList<Room>> {

    public RoomsDispatcher() {
        super();
    }

    public RoomsDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
