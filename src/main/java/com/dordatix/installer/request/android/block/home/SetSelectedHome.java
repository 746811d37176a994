/*
 * Marks the home in currentHomeId as the selected home by dispatching a SelectHomeAction through
 * the global dispatcher, and ends the block once that dispatch completes.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.netflux.actions.parameters.state.SelectHomeAction;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.Block;

/**
 * Set the current home as selected one
 */
public class SetSelectedHome extends Block {

    public SetSelectedHome() {
        addProvidedParameter(RequestParameters.globalDispatcher);
        addProvidedParameter(RequestParameters.currentHomeId);
    }

    @Override
    public final void execute() {
        getRequiredParameter(RequestParameters.globalDispatcher)
            .promise()
            .onCompletion(this::onSelectHomeDone)
            .dispatch(
                new SelectHomeAction(
                    getRequiredParameter(RequestParameters.currentHomeId)
                )
            );
    }

    /**
     * The completion flag is ignored, so the block finishes whether or not the selection
     * succeeded.
     */
    private void onSelectHomeDone(boolean b) {
        finish();
    }
}
