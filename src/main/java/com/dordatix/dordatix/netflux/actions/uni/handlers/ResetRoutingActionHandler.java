/*
 * Sets the routing state back to eUnknown, keeping every other field of the application state. The
 * routing state stays there until a later GetRoutingReceivedAction, dispatched from the request
 * callbacks, replaces it.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.dordatix.netflux.models.appstate.ERoutingState;
import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class ResetRoutingActionHandler implements ActionHandler {
    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        WSApplicationState previousStateCasted = (WSApplicationState) previousState;
        WSApplicationState newState = previousStateCasted.toBuilder().setStationRoutingState(StationRoutingState.builder().setRoutingState(ERoutingState.eUnknown).build()).build();
        return new ActionResult<>(newState, Collections.emptyList());
    }
}
