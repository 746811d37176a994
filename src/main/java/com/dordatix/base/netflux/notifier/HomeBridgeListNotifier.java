/*
 * Keeps bridge module lists keyed by home id and tells HomeBridgeListListener about added or
 * changed keys. Added and updated entries both reach the same onHomeBridgeListUpdated call, with
 * the new list for updates. Whole-map and removal callbacks are no-ops, and the matching
 * should-execute flags report false.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class HomeBridgeListNotifier extends MapNotifierBase<String, ImmutableList<Module>, ImmutableMap<String, ImmutableList<Module>>, NotifierListener> {

    public final void executeNotification(NotifierListener listener, Map<String, ImmutableList<Module>> map) {
        // no-op
    }

    /**
     * Per-key delivery; registered listeners must implement HomeBridgeListListener or the cast
     * throws.
     */
    @Override
    public final void executeNotification(NotifierListener listener, String key, ImmutableList<Module> object) {
        ((HomeBridgeListListener) listener).onHomeBridgeListUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, String key,
                                                  ImmutableList<Module> object) {
        ((HomeBridgeListListener) listener).onHomeBridgeListUpdated(key, object);
    }

    /**
     * The old list is dropped; only current is passed on.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, String key,
                                                    ImmutableList<Module> old, ImmutableList<Module> current) {
        ((HomeBridgeListListener) listener).onHomeBridgeListUpdated(key, current);
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, String key,
                                                    ImmutableList<Module> object) {
        // no-op
    }

    /**
     * False here matches the no-op whole-map handler above.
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
     * Removal is reported false and its handler does nothing, so no callback carries a removed
     * home id.
     */
    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }

    public HomeBridgeListNotifier() {
        super("");
    }
}
