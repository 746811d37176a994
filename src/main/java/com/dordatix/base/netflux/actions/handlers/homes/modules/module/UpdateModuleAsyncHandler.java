/*
 * Applies a module snapshot delivered by an UpdateModuleAsyncAction, such as the renamed module
 * dispatched after a successful rename, by merging it into the current module with
 * BaseUpdater.updateModuleAsync.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateModuleAsyncHandler implements ActionHandler<Module, UpdateModuleAsyncAction> {
    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, UpdateModuleAsyncAction updateModuleAsyncAction, Action<?> action) {
        // How the current and incoming modules are combined is decided entirely by
        // BaseUpdater.updateModuleAsync.
        final Module updatedModule = BaseUpdater.updateModuleAsync(module, updateModuleAsyncAction.getModule());
        return new ActionResult<Module>(updatedModule);
    }
}
