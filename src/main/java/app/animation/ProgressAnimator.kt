/*
 * animateToEnd drives the renderer's line delta toward 1.0 in 24 steps of (1 - current) / 24, so
 * from 0.4 each step is 0.025. It stops at once when already within 0.001 of 1. forceFinish clears
 * depth to 0 only for a near-zero target.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import auth.ErrorFieldAccessor

class ProgressAnimator(
    listener: ErrorFieldAccessor,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var targetValue: Float = 0f
    var steps: Int = 0
    var stepSize: Float = 0f

    override fun forceFinish() {
        if (targetValue < 1.0E-3f) {
            bridge.setClearDepth(0.0f)
        }
    }

    fun animateToEnd() {
        start()
        val current = bridge.getLineDelta()
        val toZero = 1.0f - current
        if (toZero < 1.0E-3f && toZero > -1.0E-3f) {
            stop()
        } else {
            targetValue = 1.0f
            steps = 24
            stepSize = (1.0f - bridge.getLineDelta()) / 24
        }
    }
}
