/*
 * Renames a module that sits behind a bridge, through HomeApi.updateModule, and applies the new
 * name locally only after the server responds. A module with no bridge id is refused before any
 * request is made. Otherwise the flow matches device renaming: the tracker is begun before the
 * call, the success and NothingToModify paths dispatch an UpdateModuleAsyncAction with the renamed
 * module, other errors go to dispatcher.raiseError, and every branch ends the tracker. execute
 * itself returns the module unchanged.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeModuleNameHandler implements ActionHandler<Module, ChangeModuleNameAction> {
    private final HomeApi homeApi;

    public ChangeModuleNameHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Module> execute(final Dispatcher<?> dispatcher, final Module module, final ChangeModuleNameAction changeModuleNameAction, final Action<?> action) {
        String bridgeId = module.bridge();
        // updateModule needs a bridge id, so a module without one is returned as it is. Nothing is
        // sent, the tracker stays idle, and only a warning is logged.
        if(bridgeId == null) {
            Logger.warn("impossible to change name, bridge is null");
            return new ActionResult<>(module);
        }

        // Equal names short-circuit the request; String.equals makes the check case-sensitive.
        if (!changeModuleNameAction.getName().equals(module.name())) {
            String homeId = changeModuleNameAction.getHomeId();
            String moduleId = changeModuleNameAction.getId();
            String moduleName = changeModuleNameAction.getName();

            // Begun before the request so the action stays in progress until one of the callback
            // branches below calls end().
            action.tracker().begin();

            // The bridge id comes from the stored module, while the home id, module id and new
            // name come from the action.
            homeApi.updateModule(homeId, bridgeId, moduleId, moduleName, GenericListenerCallback.wrap(new GenericListener() {
                @Override
                public void onSuccess(Object successResponse) {
                    Module updatedModule = module.toBuilder()
                            .name(changeModuleNameAction.getName())
                            .build();

                    dispatcher.dispatchAction(new UpdateModuleAsyncAction(changeModuleNameAction.getHomeId(), updatedModule), action.tracker());
                    action.tracker().end();
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean isLastRetry) {
                    // The server reports nothing to change, so the local name is still aligned
                    // with the requested one and the failure counts as handled.
                    if (requestError.errorCode().equals(ErrorCode.NothingToModify)) {
                        Logger.warn("NothingToModify error response. Unnecessary request");
                        Module updatedModule = module.toBuilder()
                                .name(changeModuleNameAction.getName())
                                .build();
                        dispatcher.dispatchAction(new UpdateModuleAsyncAction(changeModuleNameAction.getHomeId(), updatedModule), action.tracker());
                        action.tracker().end();
                        return true;
                    } else {
                        // For every other error code, whether the failure was handled is left to
                        // the dispatcher's raiseError.
                        boolean hasErrorBeenHandled = dispatcher.raiseError(action, requestError, false);
                        action.tracker().end();
                        return hasErrorBeenHandled;
                    }
                }
            }));
        }

        // The caller gets the old module back; the rename lands only when the dispatched
        // UpdateModuleAsyncAction is processed.
        return new ActionResult<Module>(module);
    }
}
