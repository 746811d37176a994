/*
 * Stores the routing state carried by a GetRoutingReceivedAction in a copy of the application
 * state. These actions are dispatched from the request callbacks in GetRoutingActionHandler, and
 * every other field of the state is kept as it was.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingReceivedAction;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class GetRoutingReceivedActionHandler implements ActionHandler {
    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        WSApplicationState previousStateCasted = (WSApplicationState) previousState;
        GetRoutingReceivedAction getRoutingReceivedAction = (GetRoutingReceivedAction)actionObject;
        WSApplicationState newState = previousStateCasted.toBuilder().setStationRoutingState(getRoutingReceivedAction.stationRoutingState).build();
        return new ActionResult<>(newState, Collections.emptyList());
    }
}
