package app.weather.behavior

import app.action.ResultFilter
import behavior.BehaviorScheduler
import behavior.Marker

/**
 * Callback notified of an error during a dispatched action. It is used to forward the error to the
 * BehaviorScheduler.
 */
class BehaviorErrorCallback(behaviorListener: BehaviorScheduler) : ResultFilter {

    /**
     * The scheduler is held as Marker.Marker2 and cast back to BehaviorScheduler when the error is
     * forwarded.
     */
    val behaviorListener: Marker.Marker2 = behaviorListener

    /**
     * Forwards the error to the scheduler with which the behavior is associated.
     * Always returns `true`.
     */
    override fun accept(modelKey: Any, error: Error, isTerminal: Boolean): Boolean {
        (behaviorListener as BehaviorScheduler).onExecutionFinished(error)
        // The result is true whatever the key, error or isTerminal flag.
        return true
    }
}
