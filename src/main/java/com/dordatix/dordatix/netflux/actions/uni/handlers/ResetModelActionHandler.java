/*
 * Drops the previous model entirely and returns a model built from builder defaults. Both the
 * previous state and the action are ignored, so every field goes back to its default.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.dordatix.netflux.WSAppModel;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class ResetModelActionHandler implements ActionHandler {
    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        return new ActionResult(WSAppModel.builder().build(), Collections.emptyList());
    }
}
