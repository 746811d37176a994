/*
 * Maps keyed changes, each a home id mapped to its immutable room list, onto
 * RoomListListener.onRoomListUpdated. Added and updated entries both deliver the full current
 * list, and an update ignores the old list. The plain notification path reports false from
 * shouldExecuteNotification. Removals also report false and have an empty body. A listener must
 * implement RoomListListener or the cast throws ClassCastException.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public class RoomListNotifier extends MapNotifierBase {

    @Override
    public final void executeNotification(NotifierListener listener, Object homeId, Object rooms) {
        ((RoomListListener) listener).onRoomListUpdated((String) homeId, (ImmutableList) rooms);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, Object homeId, Object rooms) {
        ((RoomListListener) listener).onRoomListUpdated((String) homeId, (ImmutableList) rooms);
    }

    /**
     * Forwards only newRooms, so the listener gets the whole replacement list rather than a
     * difference.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, Object homeId, Object oldRooms, Object newRooms) {
        ((RoomListListener) listener).onRoomListUpdated((String) homeId, (ImmutableList) newRooms);
    }

    public RoomListNotifier() {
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
    public final void executeNotification(NotifierListener listener, Object homeId) {
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, Object homeId, Object rooms) {
    }

}
