/*
 * Stores the action's user as the preview user on a builder copy of the current PreviewData and
 * returns the result with no follow-up actions.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers.preview;

import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewUserAction;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class SetPreviewUserActionHandler implements ActionHandler<PreviewData, SetPreviewUserAction> {
  @Override
  public ActionResult<PreviewData> execute(Dispatcher<?> dispatcher, PreviewData currentState, SetPreviewUserAction action, Action<?> lastAction) {
    // Only setUserPreview is applied to the builder taken from the current state, and the empty
    // list means nothing further is dispatched.
    return new ActionResult<>(currentState.toBuilder().setUserPreview(action.user).build(), Collections.<Action>emptyList());
  }
}
