/*
 * Holds modules keyed by ModuleKey and reports per-key changes to ModuleListener. Added and
 * updated entries go to onModuleUpdated and removals go to onModuleDeleted. Only the whole-map
 * callback is a no-op, with its flag false. The constructor passes ModuleKey.getWildKey() to the
 * base class.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class ModuleNotifier extends MapNotifierBase<ModuleKey, Module, ImmutableMap<ModuleKey, Module>, NotifierListener> {
    public ModuleNotifier() {
        super(ModuleKey.getWildKey());
    }

    public final void executeNotification(NotifierListener listener, Map<ModuleKey, Module> map) {
        // no-op
    }

    /**
     * Listeners must implement ModuleListener or the cast throws ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, ModuleKey key, Module object) {
        ((ModuleListener) listener).onModuleUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, ModuleKey key, Module object) {
        ((ModuleListener) listener).onModuleUpdated(key, object);
    }

    /**
     * The previous module is ignored; listeners see only the current one.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, ModuleKey key, Module old,
                                                    Module current) {
        ((ModuleListener) listener).onModuleUpdated(key, current);
    }

    /**
     * Unlike the room and scenario notifiers here, removal is forwarded, reaching the default
     * no-op unless overridden.
     */
    @Override
    public final void executeNotificationRemoved(NotifierListener listener, ModuleKey key, Module object) {
        ((ModuleListener) listener).onModuleDeleted(key, object);
    }

    /**
     * Reports false to match the no-op whole-map handler.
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

    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return true;
    }

    public final boolean shouldExecuteNotificationUpdated() {
        return true;
    }
}
