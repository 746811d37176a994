/*
 * Replaces the selected device in the application state with the one built by
 * NewDeviceSelectedAction. The rest of the state is copied unchanged through toBuilder, so only
 * the selection differs from the previous state.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.dordatix.netflux.actions.uni.NewDeviceSelectedAction;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class NewDeviceSelectedActionHandler implements ActionHandler {
    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        WSApplicationState previousStateCasted = (WSApplicationState) previousState;
        NewDeviceSelectedAction newDeviceSelectedAction = (NewDeviceSelectedAction)actionObject;
        WSApplicationState newState = previousStateCasted.toBuilder().setSelectedDevice(newDeviceSelectedAction.selectedDevice).build();
        return new ActionResult<>(newState, Collections.emptyList());
    }
}
