/*
 * Adapts a BehaviorScheduler into a ResultFilter that passes each reported error to the scheduler
 * as the end of its run.
 */
package app.behavior

import app.action.ResultFilter
import behavior.BehaviorScheduler
import behavior.PullingCallback

internal class BehaviorErrorListener(behaviorListener: BehaviorScheduler) : ResultFilter {
    private val behaviorListener: PullingCallback.Marker2

    init {
        this.behaviorListener = behaviorListener
    }

    override fun accept(parameters: Any, error: Error, success: Boolean): Boolean {
        (behaviorListener as BehaviorScheduler).onExecutionFinished(error)
        // Always returns true, whatever the parameters, error or success flag are.
        return true
    }
}
