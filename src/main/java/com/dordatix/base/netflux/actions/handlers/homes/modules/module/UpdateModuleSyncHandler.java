/*
 * Merges synchronized data from an UpdateModuleSyncAction into the current module with
 * BaseUpdater.updateModuleSync, and makes the result the new module state.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleSyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateModuleSyncHandler implements ActionHandler<Module, UpdateModuleSyncAction> {
    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, UpdateModuleSyncAction source, Action<?> action) {
        // The merge is delegated entirely to BaseUpdater.updateModuleSync, and no follow-up action
        // is emitted.
        final Module updatedModule = BaseUpdater.updateModuleSync(module, source.getSyncData());
        return new ActionResult<Module>(updatedModule);
    }
}
