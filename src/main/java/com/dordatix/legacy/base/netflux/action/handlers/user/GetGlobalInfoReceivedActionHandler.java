/*
 * Replaces the whole GlobalInfo state with the one carried by the received action, ignoring the
 * current state.
 */
package com.dordatix.legacy.base.netflux.action.handlers.user;

import com.dordatix.legacy.base.models.user.GlobalInfo;
import com.dordatix.legacy.base.netflux.action.actions.user.GetGlobalInfoReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class GetGlobalInfoReceivedActionHandler implements ActionHandler<GlobalInfo, GetGlobalInfoReceivedAction> {

    @Override
    public ActionResult<GlobalInfo> execute(Dispatcher<?> dispatcher, GlobalInfo currentState, GetGlobalInfoReceivedAction action, Action<?> parentAction) {
        // Uses the single-argument ActionResult constructor, so no follow-up actions are passed.
        return new ActionResult<>(action.getGlobalInfo());
    }
}
