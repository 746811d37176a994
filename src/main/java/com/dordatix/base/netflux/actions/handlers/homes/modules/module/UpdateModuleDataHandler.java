/*
 * Writes one keyed entry into a module's data map through BaseUpdater.updateExtraData and returns
 * a rebuilt module. The rest of the module is carried over through toBuilder().
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleDataAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateModuleDataHandler implements ActionHandler<Module, UpdateModuleDataAction> {
    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, UpdateModuleDataAction updateDataAction, Action<?> action) {
        // The existing data, the key and the new value are passed together, so the merge rule for
        // that key belongs to BaseUpdater.
        return new ActionResult<>(module.toBuilder()
                .data(BaseUpdater.updateExtraData(module.data(), updateDataAction.getKey(), updateDataAction.getData()))
                .build());
    }
}
