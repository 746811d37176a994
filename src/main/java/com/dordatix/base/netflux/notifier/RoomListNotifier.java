/*
 * Keeps room lists keyed by home id and reports added or updated keys to RoomListListener, passing
 * the current list. It also wraps a RoomFilterManager, so callers can get a filtered room view for
 * a home and a selected module through the same object. Whole-map and removal handlers are no-ops,
 * and their flags report false.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.filter.RoomFilterModel;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class RoomListNotifier extends MapNotifierBase<String, ImmutableList<Room>, ImmutableMap<String, ImmutableList<Room>>, NotifierListener> {

    /**
     * Set once in the constructor; getFiltered delegates all filtering to it.
     */
    private final RoomFilterManager filterManager;

    /**
     * Pure delegation: no state of this notifier is read or changed.
     */
    public RoomFilterModel getFiltered(Home home, Module selected) {
        return filterManager.getFilteredRooms(home, selected);
    }

    public RoomListNotifier(RoomFilterManager filterManager) {
        super("");
        this.filterManager = filterManager;
    }

    public final void executeNotification(NotifierListener listener, Map<String, ImmutableList<Room>> map) {
        // no-op
    }

    /**
     * Listeners must implement RoomListListener or the cast throws ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, String key, ImmutableList<Room> object) {
        ((RoomListListener) listener).onRoomListUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, String key, ImmutableList<Room> object) {
        ((RoomListListener) listener).onRoomListUpdated(key, object);
    }

    /**
     * The old list is dropped; the listener sees only current.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, String key, ImmutableList<Room> old,
                                                    ImmutableList<Room> current) {
        ((RoomListListener) listener).onRoomListUpdated(key, current);
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, String key, ImmutableList<Room> object) {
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
     * Removal is reported false and its handler is empty, so no callback carries a removed home
     * id.
     */
    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }
}
