/*
 * Renames a device on the server through HomeApi.updateDevice and, once the request resolves, puts
 * the new name into the module state by dispatching an UpdateModuleAsyncAction. execute returns
 * the module unchanged, so the renamed copy reaches the state only through that dispatch in the
 * callback. The action's tracker is begun before the request and ended in each branch of the
 * listener, which keeps the action in progress until a response arrives.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeDeviceNameHandler implements ActionHandler<Module, ChangeDeviceNameAction> {
    private final HomeApi homeApi;

    public ChangeDeviceNameHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Module> execute(final Dispatcher<?> dispatcher, final Module module, final ChangeDeviceNameAction changeDeviceNameAction, final Action<?> action) {

        // Sends nothing when the requested name already equals the current one: renaming "Lamp" to
        // "Lamp" skips the request and never touches the tracker. The comparison is
        // case-sensitive, so "lamp" to "Lamp" still counts as a change.
        if (!changeDeviceNameAction.getName().equals(module.name())) {
            String homeId = changeDeviceNameAction.getHomeId();
            String deviceId = changeDeviceNameAction.getId();
            String deviceName = changeDeviceNameAction.getName();

            // Every listener branch below calls end(), so each begin() here is balanced.
            action.tracker().begin();

            homeApi.updateDevice(homeId, deviceId, deviceName, GenericListenerCallback.wrap(new GenericListener() {
                @Override
                public void onSuccess(Object successResponse) {
                    Module updatedModule = module.toBuilder()
                            .name(changeDeviceNameAction.getName())
                            .build();

                    // The state update goes out on this action's tracker before end() is called on
                    // it.
                    dispatcher.dispatchAction(new UpdateModuleAsyncAction(changeDeviceNameAction.getHomeId(), updatedModule), action.tracker());
                    action.tracker().end();
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean isLastRetry) {
                    // NothingToModify is treated like success: the local name is updated the same
                    // way and true is returned.
                    if (requestError.errorCode().equals(ErrorCode.NothingToModify)) {
                        Logger.warn("NothingToModify error response. Unnecessary request");
                        Module updatedModule = module.toBuilder()
                                .name(changeDeviceNameAction.getName())
                                .build();
                        dispatcher.dispatchAction(new UpdateModuleAsyncAction(changeDeviceNameAction.getHomeId(), updatedModule), action.tracker());
                        action.tracker().end();
                        return true;
                    } else {
                        // Any other error goes to the dispatcher, and its answer is returned as
                        // whether the failure was handled.
                        boolean hasErrorBeenHandled = dispatcher.raiseError(action, requestError, false);
                        action.tracker().end();
                        return hasErrorBeenHandled;
                    }
                }
            }));
        }

        // The new name is not applied here; only the UpdateModuleAsyncAction from the callback
        // carries it into the state.
        return new ActionResult<Module>(module);
    }
}
