/*
 * Tracks module lists keyed by a string and feeds them to ModulesListener in two steps. Per-key
 * and update callbacks only store the list in the listener's modules field. The listener's
 * updateDone() later passes the stored value to onModulesUpdated. Added, removed and whole-map
 * callbacks are no-ops and report false.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class ModulesNotifier extends MapNotifierBase<String, ImmutableList<Module>, ImmutableMap<String, ImmutableList<Module>>, NotifierListener> {

    public final void executeNotification(NotifierListener listener, Map<String, ImmutableList<Module>> map) {
        // no-op
    }

    /**
     * Stores rather than notifies; the call to onModulesUpdated waits for updateDone().
     */
    @Override
    public final void executeNotification(NotifierListener listener, String key, ImmutableList<Module> object) {
        ((ModulesListener) listener).modules = object;
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, String key, ImmutableList<Module> object) {
        // no-op
    }

    /**
     * Only current is kept; each write replaces the field, so the last list written before
     * updateDone() wins.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, String key, ImmutableList<Module> old,
                                                    ImmutableList<Module> current) {
        ((ModulesListener) listener).modules = current;
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, String key, ImmutableList<Module> object) {
        // no-op
    }

    @Override
    public final boolean shouldExecuteNotification() {
        return false;
    }

    public final boolean shouldExecuteNotificationKey() {
        return true;
    }

    /**
     * Added is reported false and its handler writes nothing into the listener's field.
     */
    @Override
    public final boolean shouldExecuteNotificationAdded() {
        return false;
    }

    public final boolean shouldExecuteNotificationUpdated() {
        return true;
    }

    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }

    public ModulesNotifier() {
        super("");
    }
}
