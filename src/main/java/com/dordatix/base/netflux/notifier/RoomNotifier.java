/*
 * Holds rooms keyed by RoomKey, with RoomKey.getWildKey() passed to the base class, and reports
 * added or updated rooms to RoomListener. Both paths call onRoomUpdated, with the current room for
 * updates. Whole-map and removal callbacks are no-ops and report false.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.room.Room;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class RoomNotifier extends MapNotifierBase<RoomKey, Room, ImmutableMap<RoomKey, Room>, NotifierListener> {

    public RoomNotifier() {
        super(RoomKey.getWildKey());
    }

    public final void executeNotification(NotifierListener listener, Map<RoomKey, Room> map) {
        // no-op
    }

    /**
     * Listeners must implement RoomListener or the cast throws ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, RoomKey key, Room object) {
        ((RoomListener) listener).onRoomUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, RoomKey key, Room object) {
        ((RoomListener) listener).onRoomUpdated(key, object);
    }

    /**
     * The old room is discarded; only current reaches the listener.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, RoomKey key, Room old, Room current) {
        ((RoomListener) listener).onRoomUpdated(key, current);
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, RoomKey key, Room object) {
        // no-op
    }

    @Override
    public final boolean shouldExecuteNotification() {
        return false;
    }

    public final boolean shouldExecuteNotificationKey() {
        return true;
    }

    @Override
    public final boolean shouldExecuteNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteNotificationUpdated() {
        return true;
    }

    /**
     * Removal is reported false and handled by an empty method, so no RoomListener call marks a
     * deleted room.
     */
    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }
}
