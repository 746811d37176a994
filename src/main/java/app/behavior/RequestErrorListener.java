/*
 * Result filter for the home-status request. Every result's error, null included, goes straight to
 * the scheduler's onExecutionFinished, and accept always returns true whatever the result object
 * or completed flag.
 */
package app.behavior;

import app.action.ResultFilter;
import behavior.BehaviorScheduler;
import behavior.PullingCallback;

public final class RequestErrorListener implements ResultFilter {
    
    public final PullingCallback.Marker2 callback;

    public RequestErrorListener(BehaviorScheduler behaviorScheduler) {
        this.callback = behaviorScheduler;
    }
    
    @Override
    public final boolean accept(Object o, Error requestError, boolean completed) {
        ((BehaviorScheduler) this.callback).onExecutionFinished(requestError);
        return true;
    }
}
