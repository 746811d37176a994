/*
 * Behavior step that requests the home options. handle puts an ErrorListener and a ConfirmListener
 * for the same scheduler on one CallbackTracker, then dispatches a single HomeOptionsAction with
 * it. The scheduler's execution is then finished by the filter, with the request's error, or by
 * the completion listener, with null.
 */
package app.behavior;

import java.util.Collections;

import app.action.CallbackTracker;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;
import behavior.BehaviorScheduler;
import behavior.PullingCallback;

public final class DeviceAction implements PullingCallback {
    
    public final ActionRouter syncer;

    public DeviceAction(ActionRouter syncer) {
        this.syncer = syncer;
    }
    
    @Override
    public final void handle(BehaviorScheduler behaviorScheduler) {
        final ModelDispatcher modelDispatcher = this.syncer;

        final CallbackTracker callbackTracker = new CallbackTracker();
        callbackTracker.resultFilter = new ErrorListener(behaviorScheduler);
        callbackTracker.setCompletionListener(new ConfirmListener(behaviorScheduler));

        final HomeOptionsAction action = new HomeOptionsAction();
        modelDispatcher.dispatchAll(Collections.singleton(action), callbackTracker);
    }
}
