/*
 * Turns a SetPreviewModeAction into a new application state. The state and payload are cast, the
 * action's preview flag, station id, module id, station name and last-store time go into a new
 * PreviewModeState, and a copy of the application state holding it is returned.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.dordatix.netflux.actions.uni.SetPreviewModeAction;
import com.dordatix.dordatix.netflux.models.appstate.PreviewModeState;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class SetPreviewModeActionHandler implements ActionHandler {
    @Override
    public ActionResult execute(Dispatcher dispatcher, Object state, Object payload, Action sourceAction) {
        final WSApplicationState appState = (WSApplicationState) state;
        final SetPreviewModeAction setPreviewModeAction = (SetPreviewModeAction) payload;

        // A fresh builder is used, so nothing from the previous preview mode state carries over;
        // fields the action leaves unset are simply not set here.
        final PreviewModeState pMS = PreviewModeState.builder().setIsPreviewMode(setPreviewModeAction.previewEnabled).setDeviceId(setPreviewModeAction.stationId)
                .setModuleId(setPreviewModeAction.moduleId).setName(setPreviewModeAction.stationName).setLastValueAt(setPreviewModeAction.lastStatusStoreAt).build();

        // Only the preview mode part is swapped into the builder made from appState, and the empty
        // list adds nothing more to the result.
        return new ActionResult<>(appState.toBuilder().setPreviewModeState(pMS).build(), Collections.emptyList());
    }
}
