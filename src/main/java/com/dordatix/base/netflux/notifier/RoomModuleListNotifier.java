/*
 * Holds module lists keyed by RoomKey and reports added or updated keys to RoomModuleListListener
 * with the current list. The constructor hands RoomKey.getWildKey() to the base class. Whole-map
 * and removal handlers are no-ops, and their should-execute flags report false, while the per-key,
 * added and updated flags report true.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class RoomModuleListNotifier extends MapNotifierBase<RoomKey, ImmutableList<Module>, ImmutableMap<RoomKey, ImmutableList<Module>>, NotifierListener> {

    public RoomModuleListNotifier() {
        super(RoomKey.getWildKey());
    }

    public final void executeNotification(NotifierListener listener, Map<RoomKey, ImmutableList<Module>> map) {
        // no-op
    }

    /**
     * Per-key delivery; listeners must implement RoomModuleListListener or the cast throws.
     */
    @Override
    public final void executeNotification(NotifierListener listener, RoomKey key, ImmutableList<Module> object) {
        ((RoomModuleListListener) listener).onRoomModuleListUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, RoomKey key,
                                                  ImmutableList<Module> object) {
        ((RoomModuleListListener) listener).onRoomModuleListUpdated(key, object);
    }

    /**
     * Only current is passed and old is ignored, so listeners cannot see what changed without
     * keeping their own copy.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, RoomKey key,
                                                    ImmutableList<Module> old, ImmutableList<Module> current) {
        ((RoomModuleListListener) listener).onRoomModuleListUpdated(key, current);
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, RoomKey key,
                                                    ImmutableList<Module> object) {
        // no-op
    }

    /**
     * False matches the empty whole-map handler above.
     */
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
     * Removals produce no callback: the flag is false and the handler is empty.
     */
    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }
}
