/*
 * Asks the home API to attach a device to a home and, once the request succeeds, reloads the homes
 * by dispatching GetHomesDataAction instead of editing the home here. The original action's
 * tracker is begun before the request and ended in each callback. The state returned at once is
 * the unchanged home.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class AssignDeviceHandler implements ActionHandler<Home, AssignDeviceAction> {

    private final HomeApi homeApi;

    public AssignDeviceHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, final Home state, AssignDeviceAction action, final Action<?> originalAction) {
        originalAction.tracker().begin();

        homeApi.assignDevice(action.getHomeId(), action.getDeviceId(), GenericListenerCallback.wrap(new GenericListener<Object>() {

            @Override
            public void onSuccess(Object response) {

                // The reload is dispatched with the original tracker before end() is called, so
                // the reload is tied to the same tracker as this request.
                dispatcher.dispatchAction(new GetHomesDataAction(), originalAction.tracker());

                originalAction.tracker().end();
            }

            @Override
            public boolean onFailure(RequestError requestError, boolean networkError) {

                // The dispatcher decides whether the error is recoverable, and that answer is
                // returned to the callback wrapper.
                boolean isRecoverable = dispatcher.raiseError(originalAction, requestError, false);

                originalAction.tracker().end();

                return isRecoverable;
            }
        }));

        return new ActionResult<>(state);
    }
}
