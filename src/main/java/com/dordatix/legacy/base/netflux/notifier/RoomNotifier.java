/*
 * Maps keyed changes, each a room id mapped to a Room, onto RoomListener.onRoomUpdated. Added and
 * updated rooms arrive through the same callback, and an update passes only the new Room. The
 * plain notification path reports false, and removals report false with an empty body. A listener
 * must implement RoomListener or the cast throws ClassCastException.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class RoomNotifier extends MapNotifierBase {

    @Override
    public final void executeNotification(NotifierListener listener, Object roomId, Object room) {
        ((RoomListener) listener).onRoomUpdated((String) roomId, (Room) room);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, Object roomId, Object room) {
        ((RoomListener) listener).onRoomUpdated((String) roomId, (Room) room);
    }

    /**
     * The old room is dropped, so a listener cannot compare it with the replacement.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, Object roomId, Object oldRoom, Object newRoom) {
        ((RoomListener) listener).onRoomUpdated((String) roomId, (Room) newRoom);
    }

    public RoomNotifier() {
        super("");
    }

    @Override
    public final boolean shouldExecuteNotification() {
        return false;
    }

    @Override
    public final boolean shouldExecuteNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteNotificationKey() {
        return true;
    }

    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }

    public final boolean shouldExecuteNotificationUpdated() {
        return true;
    }

    /**
     * Empty body, so this overload reaches no listener.
     */
    public final void executeNotification(NotifierListener listener, Object roomId) {
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, Object roomId, Object room) {
    }

}
