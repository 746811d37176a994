/*
 * Behavior step that fetches the status of the selected home. It reads the home text from the
 * ConfirmAction, then dispatches one GetHomeStatusAction on a tracker whose RequestErrorListener
 * and HomeSelectionListener finish the scheduler.
 */
package app.behavior;

import java.util.Collections;

import app.action.CallbackTracker;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelDispatcher;
import app.events2.ConfirmAction;
import app.home.action.GetHomeStatusAction;
import behavior.BehaviorScheduler;
import behavior.PullingCallback;

public final class HomeSelectionAction implements PullingCallback {
    
    public final ConfirmAction home;
    
    public final ActionRouter syncer;

    public HomeSelectionAction(ConfirmAction home, ActionRouter syncer) {
        this.home = home;
        this.syncer = syncer;
    }

    @Override
    public final void handle(BehaviorScheduler behaviorScheduler) {

        final String text = this.home.getValidText();
        // With no valid text, the step fails at once with a "No selected home" error and returns
        // before any tracker or dispatch is created.
        if (text == null) {
            behaviorScheduler.onExecutionFinished(new Error("No selected home"));
            return;
        }

        final ModelDispatcher modelDispatcher = this.syncer;

        final CallbackTracker callbackTracker = new CallbackTracker();
        callbackTracker.resultFilter = new RequestErrorListener(behaviorScheduler);
        callbackTracker.setCompletionListener(new HomeSelectionListener(behaviorScheduler));

        // The validated text is the only argument of the status request.
        final GetHomeStatusAction action = new GetHomeStatusAction(text);
        modelDispatcher.dispatchAll(Collections.singleton(action), callbackTracker);
    }
}
