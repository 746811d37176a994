/*
 * Sends a home status change to the home API together with the action's correlation id, and
 * applies it through an UpdateHomeSyncAction. In optimistic mode that action is returned with the
 * result at once. In pessimistic mode it is dispatched after a reply with no embedded errors.
 * Embedded errors in the reply are raised and block the pessimistic update. NothingToModify
 * failures are logged and return true, and any other failure goes through raiseError.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.netflux.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.UpdateMode;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetHomeStatusHandler implements ActionHandler<Home, SetHomeStatusAction> {
    private final HomeApi homeApi;

    public SetHomeStatusHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, SetHomeStatusAction action, Action<?> currentAction) {
        Home homeStatus = action.getHomeStatus();
        // One sync action serves both the optimistic result and the pessimistic dispatch.
        UpdateHomeSyncAction syncAction = new UpdateHomeSyncAction(homeStatus);
        currentAction.tracker().start();
        homeApi.setHomeStatus(HomeModelBridge.homeData(homeStatus), action.getCorrelationId(), GenericListenerCallback.wrap(new GenericListener() {
            @Override
            public void onSuccess(Object response) {
                // The untyped response is cast to HomeStatus; a null response is treated as a
                // success with no errors.
                GetStatusData body = response != null ? HomeModelBridge.statusData((app.home.model2.HomeStatus) response) : null;
                if (body == null || body.errors() == null || body.errors().isEmpty()) {
                    // In optimistic mode the sync action was already returned with the result, so
                    // it is not dispatched again.
                    if (action.getUpdateMode().equals(UpdateMode.Pessimistic)) {
                        dispatcher.dispatchAction(syncAction, currentAction.tracker());
                    }
                } else {
                    // No sync action is dispatched when the reply carries errors.
                    dispatcher.raiseError(currentAction, new EmbeddedError(body.errors()), false);
                }
                currentAction.tracker().finish();
            }

            @Override
            public boolean onFailure(RequestError error, boolean parsed) {
                boolean retVal;
                // NothingToModify returns true without calling raiseError and only logs a warning.
                if (error.errorCode().equals(ErrorCode.NothingToModify)) {
                    retVal = true;
                    Logger.warn("NothingToModify error response. Unnecessary request");
                } else {
                    retVal = dispatcher.raiseError(currentAction, error, false);
                }
                currentAction.tracker().finish();
                return retVal;
            }
        }));
        // Evaluated as soon as the request is sent, so the optimistic update does not wait for, or
        // depend on, the reply.
        if (action.getUpdateMode().equals(UpdateMode.Optimistic)) {
            return new ActionResult<>(home, syncAction);
        } else {
            return new ActionResult<>(home);
        }
    }
}
