/*
 * Sets the user state to the user carried by the received action, which is dispatched by the
 * get-user handler once the server replies with a body.
 */
package com.dordatix.legacy.base.netflux.action.handlers.user;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class GetUserReceivedActionHandler implements ActionHandler<User, GetUserReceivedAction> {

    @Override
    public ActionResult<User> execute(Dispatcher<?> dispatcher, User currentState, GetUserReceivedAction action, Action<?> parentAction) {
        // No merge with currentState: the received user becomes the whole new state.
        return new ActionResult<>(action.getUser());
    }
}
