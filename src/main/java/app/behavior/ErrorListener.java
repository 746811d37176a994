/*
 * Result filter that passes each result's error, which may be null, to the scheduler's
 * onExecutionFinished and always returns true; the result object and the completed flag are not
 * consulted.
 */
package app.behavior;

import app.action.ResultFilter;
import behavior.BehaviorScheduler;
import behavior.PullingCallback;

public final class ErrorListener implements ResultFilter {
    
    public final PullingCallback.Marker2 callback;

    public ErrorListener(BehaviorScheduler behaviorScheduler) {
        this.callback = behaviorScheduler;
    }
    
    @Override
    public final boolean accept(Object o, Error requestError, boolean completed) {
        ((BehaviorScheduler) this.callback).onExecutionFinished(requestError);
        return true;
    }
}
