package app.weather.behavior

import app.action.CompletionListener
import behavior.BehaviorScheduler
import behavior.Marker

/**
 * Callback notified at the end of a dispatched action. It is used to notify the behavior completion
 * to the BehaviorScheduler.
 */
class BehaviorResultCallback(behaviorListener: BehaviorScheduler) : CompletionListener {

    val behaviorListener: Marker.Marker2 = behaviorListener

    // Notifies the scheduler behind the behavior when there was no error.
    override fun onComplete(error: Boolean) {
        // A completion with an error is left to the error callback. Only a success finishes the
        // scheduler here, with null.
        if (!error) {
            (behaviorListener as BehaviorScheduler).onExecutionFinished(null)
        }
    }
}
