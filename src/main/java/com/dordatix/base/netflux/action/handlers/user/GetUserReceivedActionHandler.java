/*
 * Turns a GetUserReceivedAction into a result whose state is the user that the action carries. It
 * ignores the previous state and the dispatcher. This handler completes what GetUserActionHandler
 * starts.
 */
package com.dordatix.base.netflux.action.handlers.user;

import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class GetUserReceivedActionHandler implements ActionHandler {
    @Override public final ActionResult handle(final Dispatcher dispatcher, final Object state, Object actionObject, final Action action) {
        final GetUserReceivedAction receivedAction = (GetUserReceivedAction) actionObject;
        return new ActionResult<>(receivedAction.user);
    }

    public GetUserReceivedActionHandler() {
    }
}
