/*
 * Renames a home through the home API, then applies the new name locally by dispatching
 * UpdateHomeAsyncAction with a copy of the current home that carries that name. No request is sent
 * when the name already equals the home's name. The returned state is the unchanged home, because
 * the local update happens only in the callbacks.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeHomeNameHandler implements ActionHandler<Home, ChangeHomeNameAction> {

    private final HomeApi homeApi;

    public ChangeHomeNameHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, final Home state, final ChangeHomeNameAction action, final Action<?> originalAction) {

        // An unchanged name skips the request and leaves the tracker untouched. getName() must not
        // be null, since equals is called on it.
        if (!action.getName().equals(state.name())) {

            originalAction.tracker().begin();

            homeApi.updateHome(action.getHomeId(), action.getName(), GenericListenerCallback.wrap(new GenericListener<Object>() {

                @Override
                public void onSuccess(Object response) {
                    dispatcher.dispatchAction(new UpdateHomeAsyncAction(state.toBuilder().name(action.getName()).build()), originalAction.tracker());
                    originalAction.tracker().end();
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean networkError) {
                    // A NothingToModify reply means the cloud already holds this name, so it is
                    // treated as success. The same local update is dispatched and true is returned
                    // without raising an error.
                    if (requestError.errorCode().equals(ErrorCode.NothingToModify)) {
                        Logger.warn("NothingToModify error response. Unnecessary request");
                        dispatcher.dispatchAction(new UpdateHomeAsyncAction(state.toBuilder().name(action.getName()).build()), originalAction.tracker());
                        originalAction.tracker().end();
                        return true;
                    }

                    boolean isRecoverable = dispatcher.raiseError(originalAction, requestError, false);
                    originalAction.tracker().end();
                    return isRecoverable;
                }
            }));
        }

        return new ActionResult<>(state);
    }
}
