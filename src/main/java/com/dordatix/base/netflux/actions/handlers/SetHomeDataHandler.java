/*
 * Sends home data to the home API. On any successful reply it dispatches an UpdateHomeSyncAction
 * built from the action's home data. The reply body is not examined. A NothingToModify failure is
 * logged and returns true without raiseError, and any other failure is raised.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.SetHomeDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetHomeDataHandler implements ActionHandler<Home, SetHomeDataAction> {
    private final HomeApi homeApi;

    public SetHomeDataHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, SetHomeDataAction action, Action<?> currentAction) {
        Home homeData = action.getHomeData();
        // Created before the request, so the success callback dispatches the home data taken from
        // the action before the request went out.
        UpdateHomeSyncAction syncAction = new UpdateHomeSyncAction(homeData);
        currentAction.tracker().start();
        homeApi.setHomeData(HomeModelBridge.homeData(action.getHomeData()), GenericListenerCallback.wrap(new GenericListener() {
            @Override
            public void onSuccess(Object data) {
                // Dispatched before finish, under the current tracker.
                dispatcher.dispatchAction(syncAction, currentAction.tracker());
                currentAction.tracker().finish();
            }

            @Override
            public boolean onFailure(RequestError error, boolean parsed) {
                boolean retVal;
                // NothingToModify skips raiseError, logs a warning and returns true; no sync
                // action is dispatched.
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
        // Returned unchanged; the home only changes when the sync action dispatched on success is
        // handled.
        return new ActionResult<>(home);
    }
}
