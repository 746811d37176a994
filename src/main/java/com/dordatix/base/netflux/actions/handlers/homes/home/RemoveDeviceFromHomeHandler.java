/*
 * Removes a device from a home through the home API. On success it reloads the homes by
 * dispatching GetHomesDataAction under the original action's tracker instead of editing the home
 * here. The tracker is begun before the request and ended in each callback, and the home is
 * returned unchanged at once.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveDeviceFromHomeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class RemoveDeviceFromHomeHandler implements ActionHandler<Home, RemoveDeviceFromHomeAction> {

    private final HomeApi homeApi;

    public RemoveDeviceFromHomeHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, final Home state, final RemoveDeviceFromHomeAction action, final Action<?> originalAction) {

        originalAction.tracker().begin();

        homeApi.removeDeviceFromHome(action.getHomeId(), action.getDeviceId(), GenericListenerCallback.wrap(new GenericListener<Object>() {

            @Override
            public void onSuccess(Object response) {

                // The reload is dispatched before end() so it runs under the same tracker as this
                // request.
                dispatcher.dispatchAction(new GetHomesDataAction(), originalAction.tracker());

                originalAction.tracker().end();
            }

            @Override
            public boolean onFailure(RequestError requestError, boolean networkError) {

                // The dispatcher's answer on whether the error is recoverable is passed back to
                // the callback wrapper as this callback's return value.
                boolean isRecoverable = dispatcher.raiseError(originalAction, requestError, false);

                originalAction.tracker().end();

                return isRecoverable;
            }
        }));

        return new ActionResult<>(state);
    }
}
