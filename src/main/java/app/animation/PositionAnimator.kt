/*
 * animateTo measures the distance from the renderer's maximum depth to the new target, stops at
 * once when that distance is within 0.001, and otherwise splits it into 24 equal steps.
 * forceFinish zeroes the depth value when the target is near zero.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import app.property.FieldAccessor

class PositionAnimator
    (
    listener: FieldAccessor,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var targetValue: Float = 0f
    var steps: Int = 0
    var stepSize: Float = 0f

    override fun forceFinish() {
        if (targetValue < 0.001f) {
            bridge.setDepthValue(0.0f)
        }
    }

    fun animateTo(newTarget: Float) {
        start()
        var limit = newTarget - bridge.getMaxDepth()
        if (limit < 0.001f && (newTarget - bridge.getMaxDepth() > -0.001f)) {
            stop()
        } else {
            targetValue = newTarget
            steps = 24
            stepSize = (newTarget - bridge.getMaxDepth()) / steps
        }
    }
}
