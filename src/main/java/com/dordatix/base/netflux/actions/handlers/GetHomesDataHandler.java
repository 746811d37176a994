/*
 * Loads either all homes or a single home from the home API, depending on whether the action
 * carries a home id. It then dispatches an UpdateBaseDataAction with the converted reply. The same
 * home id, null for the full load, travels in that update and decides which updater path
 * UpdateBaseDataHandler takes. The tracker is started once before the branch and finished in every
 * listener callback of either request.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collection;
import java.util.EnumSet;

import app.home.model2.AccountSource;

public class GetHomesDataHandler implements ActionHandler<BaseData, GetHomesDataAction> {

    private final HomeApi homeApi;
    /**
     * Module types turned into request scopes for both the all-homes and the single-home request.
     */
    private final Collection<ModuleType> moduleTypes;

    public GetHomesDataHandler(HomeApi homeApi, EnumSet<ModuleType> moduleTypes) {
        this.homeApi = homeApi;
        this.moduleTypes = moduleTypes;
    }

    @Override
    public ActionResult<BaseData> execute(Dispatcher<?> dispatcher, BaseData data, GetHomesDataAction action, Action<?> currentAction) {
        currentAction.tracker().start();
        String homeId = action.getHomeId();
        // A null id selects the all-homes request; any non-null id selects the single-home
        // request.
        if (homeId == null) { /* Get homesdata data */
            homeApi.getHomesData(false, HomeModelBridge.scopes(moduleTypes), GenericListenerCallback.wrap(new GenericListener<AccountSource>() {
                @Override
                public void onSuccess(AccountSource response) {
                    BaseData responseData = response != null ? HomeModelBridge.baseData(response) : null;
                    if (responseData != null) {
                        // The null home id makes UpdateBaseDataHandler call updateBaseDataAsync
                        // with the whole reply.
                        dispatcher.dispatchAction(new UpdateBaseDataAction(responseData, null), currentAction.tracker());
                    }
                    // Also reached when the response or its conversion is null; in that case
                    // nothing is dispatched.
                    currentAction.tracker().finish();
                }

                @Override
                public boolean onFailure(RequestError error, boolean parsed) {
                    // Failures dispatch no update; the raiseError result is returned to the
                    // listener.
                    boolean retVal = dispatcher.raiseError(currentAction, error, false);
                    currentAction.tracker().finish();
                    return retVal;
                }
            }));
        } else { /* Get home data */
            homeApi.getHomeData(homeId, false, HomeModelBridge.scopes(moduleTypes), GenericListenerCallback.wrap(new GenericListener<AccountSource>() {
                @Override
                public void onSuccess(AccountSource response) {
                    BaseData responseData = response != null ? HomeModelBridge.baseData(response) : null;
                    if (responseData != null) {
                        // Passing homeId makes UpdateBaseDataHandler call updateBaseDataHomeAsync
                        // for this home.
                        dispatcher.dispatchAction(new UpdateBaseDataAction(responseData, homeId), currentAction.tracker());
                    }
                    // Finishes the tracker even when nothing was dispatched.
                    currentAction.tracker().finish();
                }

                @Override
                public boolean onFailure(RequestError error, boolean parsed) {
                    boolean retVal = dispatcher.raiseError(currentAction, error, false);
                    currentAction.tracker().finish();
                    return retVal;
                }
            }));
        }

        return new ActionResult<>(data);
    }
}
