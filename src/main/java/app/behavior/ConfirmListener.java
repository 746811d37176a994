/*
 * Completion listener for a dispatched behavior action. When onComplete gets false, it finishes
 * the scheduler's execution with a null error. When it gets true, it does nothing.
 */
package app.behavior;

import app.action.CompletionListener;
import behavior.BehaviorScheduler;
import behavior.PullingCallback;

public final class ConfirmListener implements CompletionListener {
    
    /**
     * Typed as the marker interface but always set to a BehaviorScheduler by the constructor,
     * which is why onComplete can cast it back.
     */
    public final PullingCallback.Marker2 callback;

    public ConfirmListener(BehaviorScheduler behaviorScheduler) {
        this.callback = behaviorScheduler;
    }

    @Override
    public final void onComplete(boolean callbackCompleted) {
        if(!callbackCompleted) {
            ((BehaviorScheduler) this.callback).onExecutionFinished(null);
        }
    }
}
