/*
 * Receives per-key module changes from ModuleNotifier; deletion does nothing unless a listener
 * overrides it.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface ModuleListener extends NotifierListener {
    void onModuleUpdated(ModuleKey key, Module module);

    default void onModuleDeleted(ModuleKey key, Module module) {

    }
}
