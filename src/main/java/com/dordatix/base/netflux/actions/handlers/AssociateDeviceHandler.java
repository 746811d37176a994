/*
 * Handles a device association by sending the action's device token to the home API. On success it
 * dispatches a GetHomesDataAction under the same tracker. The caller gets the unchanged BaseData
 * back at once, and the reply is handled later in the listener.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.netflux.actions.parameters.AssociateDeviceAction;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class AssociateDeviceHandler implements ActionHandler<BaseData, AssociateDeviceAction> {
    private final HomeApi homeApi;

    public AssociateDeviceHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<BaseData> execute(Dispatcher<?> dispatcher, BaseData data, AssociateDeviceAction action, Action<?> currentAction) {
        // Started before the request and finished by whichever listener branch runs, so the
        // tracker stays open until the reply arrives.
        currentAction.tracker().start();
        homeApi.associateDevice(action.getDeviceToken(), GenericListenerCallback.wrap(new GenericListener() {
            @Override
            public boolean onFailure(RequestError error, boolean parsed) {
                // The value from raiseError is returned to the listener after the tracker is
                // finished.
                boolean raised = dispatcher.raiseError(currentAction, error, false);
                currentAction.tracker().finish();
                return raised;
            }

            @Override
            public void onSuccess(Object response) {
                // Dispatched before finish, so the follow-up fetch runs under this action's
                // still-open tracker.
                dispatcher.dispatchAction(new GetHomesDataAction(), currentAction.tracker());
                currentAction.tracker().finish();
            }
        }));
        return new ActionResult<>(data);
    }
}
