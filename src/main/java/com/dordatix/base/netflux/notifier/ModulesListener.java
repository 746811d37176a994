/*
 * Buffers the module list that ModulesNotifier writes into its field, then hands it to
 * onModulesUpdated when updateDone() is called.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public abstract class ModulesListener implements NotifierListener {
    ImmutableList<Module> modules;

    @Override
    public void updateDone() {
        onModulesUpdated(modules);
    }

    public abstract void onModulesUpdated(ImmutableList<Module> modules);
}
