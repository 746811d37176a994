/*
 * Adapts a BehaviorScheduler into a CompletionListener, so that a run that ends without error
 * reports success to the scheduler.
 */
package app.behavior

import app.action.CompletionListener
import behavior.BehaviorScheduler
import behavior.PullingCallback

internal class BehaviorCompletionListener(listener: BehaviorScheduler) : CompletionListener {
    private val listener: PullingCallback.Marker2

    init {
        this.listener = listener
    }

    override fun onComplete(errored: Boolean) {
        // Passing null to onExecutionFinished marks the run as successful; errored runs send
        // nothing here.
        if (!errored) {
            (listener as BehaviorScheduler).onExecutionFinished(null)
        }
    }
}
