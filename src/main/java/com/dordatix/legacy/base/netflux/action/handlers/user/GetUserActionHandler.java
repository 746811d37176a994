/*
 * Fetches the current user from the server, and when the reply has a body, dispatches a received
 * action so that another handler replaces the user state. execute leaves the state unchanged and
 * returns at once. The listener later reports progress and errors through the parent action's
 * callback: onStart runs before the request, and onFinish runs on both success and failure.
 */
package com.dordatix.legacy.base.netflux.action.handlers.user;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserAction;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class GetUserActionHandler implements ActionHandler<User, GetUserAction> {

    private BaseApi baseApi;

    public GetUserActionHandler(BaseApi baseApi) {
        this.baseApi = baseApi;
    }

    @Override
    public ActionResult<User> execute(final Dispatcher<?> dispatcher, final User currentState, final GetUserAction action, final Action<?> parentAction) {

        parentAction.callback().onStart();

        // The listener runs after execute has already returned.
        baseApi.user(new GenericListener<GenericResponse<User>>() {
            @Override public void onSuccess(GenericResponse<User> response) {

                // A reply with a null body dispatches nothing, so the user state stays as it was,
                // but onFinish still runs.
                if (response.body() != null) {
                    dispatcher.dispatchAction(new GetUserReceivedAction(response.body()), parentAction.callback());
                }

                parentAction.callback().onFinish();
            }

            @Override public boolean onFailure(RequestError error, boolean canTryAnotherHost) {
                // The single | evaluates both operands, so onError runs on every failure; retry is
                // true if another host can be tried or onError returns true.
                boolean retry = canTryAnotherHost | parentAction.callback().onError(action, error, canTryAnotherHost);
                parentAction.callback().onFinish();
                return dispatcher.broadcastError(parentAction, error, retry);
            }
        });


        // No state change here, because the user is replaced only by the received action's
        // handler.
        return new ActionResult<>(currentState, Collections.<Action<?>>emptyList());
    }
}
