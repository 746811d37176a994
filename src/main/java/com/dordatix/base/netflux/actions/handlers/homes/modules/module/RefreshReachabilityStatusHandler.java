/*
 * Asks the home to refresh a module's reachability. It sends a status request with a single
 * REFRESH_STATUS flag and leaves the local module untouched.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.RefreshReachabilityStatusAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class RefreshReachabilityStatusHandler implements ActionHandler<Module, RefreshReachabilityStatusAction> {
    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, RefreshReachabilityStatusAction refreshReachabilityStatusAction, Action<?> action) {
        // Only id, bridge and the flag are set; the value is always TRUE, since this handler only
        // requests a refresh and never cancels one.
        Module setHomeStatusModule = Module.builder()
                .id(module.id())
                .bridge(module.bridge())
                .data(Data.builder()
                        .put(MapperKeys.REFRESH_STATUS, Boolean.TRUE)
                        .build())
                .build();
        // The home id is read from the action, not from the module as in identification.
        SetHomeStatusAction setHomeStatusAction = new SetHomeStatusAction(refreshReachabilityStatusAction.getHomeId(), ImmutableList.of(setHomeStatusModule));
        // No local change; the module is returned as received, next to the follow-up action.
        return new ActionResult<Module>(module, setHomeStatusAction);
    }
}
