/*
 * Builds a reset request for a module, listing the components from the action, and wraps it in a
 * SetHomeStatusAction. The local module is not modified; it only supplies the bridge id.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ResetModuleAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class ResetModuleHandler implements ActionHandler<Module, ResetModuleAction> {
    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, ResetModuleAction resetModuleAction, Action<?> action) {

        String homeId = resetModuleAction.getHomeId();
        String id = resetModuleAction.getId();
        String bridgeId = module.bridge();

        // The ids come from the action, the bridge from the stored module. The components are
        // copied into an ImmutableList, so the request does not depend on the action's own
        // collection.
        Module.Builder resetModule = Module.builder()
                .id(id)
                .homeId(homeId)
                .data(Data.builder()
                        .put(MapperKeys.RESET, ImmutableList.copyOf(resetModuleAction.getComponents()))
                        .build());

        // A device that is its own bridge gets no bridge field
        if(bridgeId != null && !bridgeId.equals(id)) {
            resetModule.bridge(bridgeId);
        }

        // The status action targets the action's home id with this single reset entry.
        SetHomeStatusAction setHomeStatusAction = new SetHomeStatusAction(homeId, ImmutableList.of(resetModule.build()));

        // The module is returned unchanged; the reset itself is carried only by the follow-up
        // action.
        return new ActionResult<Module>(module, setHomeStatusAction);
    }
}
