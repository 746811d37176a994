/*
 * Handles GetUserAction by calling onStart on the action's callback, asking BaseApi for the user,
 * and returning the unchanged state with an empty follow-up list without waiting for the reply.
 * When the reply carries a body, it dispatches GetUserReceivedAction with that user under the same
 * callback. onFinish is called on both the success path and the error path.
 */
package com.dordatix.base.netflux.action.handlers.user;

import com.dordatix.base.models.user.User;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserAction;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class GetUserActionHandler implements ActionHandler {
    private BaseApi baseApi;

    @Override public final ActionResult handle(final Dispatcher dispatcher, final Object state, Object actionObject, final Action action) {
        // The state must be a User; any other state type throws ClassCastException before the
        // request is sent.
        final User user = (User) state;
        final GetUserAction getUserAction = (GetUserAction) actionObject;
        action.callback().onStart();
        this.baseApi.user(new GenericListener<GenericResponse<User>>() {
            @Override public final void onResponse(GenericResponse<User> user) {
                // Here the parameter named user is the whole response and hides the state
                // variable. A response without a body dispatches nothing but still reaches
                // onFinish.
                if (user.body() != null) {
                    dispatcher.dispatch(new GetUserReceivedAction(user.body()), action.callback());
                }
                action.callback().onFinish();
            }

            @Override public final boolean onError(RequestError error, boolean connectionRestored) {
                action.callback().onError(error, connectionRestored);
                action.callback().onFinish();
                // The dispatcher decides whether the error counts as handled, and that boolean
                // goes back to the request layer.
                return dispatcher.handleError(error);
            }
        });
        // This result is built without waiting for the listener, so it always carries the old
        // state and no follow-up actions.
        return new ActionResult<>(user, Collections.emptyList());
    }

    public GetUserActionHandler(BaseApi baseApi) {
        this.baseApi = baseApi;
    }
}
