/*
 * Holds a current value, step count and step size; forceFinish sets the renderer's alpha to 0 when
 * the current value is below 0.001.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import app.melrelix.ZoneIdAccessor

class RotationAnimator(
    listener: ZoneIdAccessor,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var currentValue: Float = 0f
    var steps: Int = 0
    var stepSize: Float = 0f

    override fun forceFinish() {
        if (currentValue < 0.001f) {
            bridge.setAlphaValue(0.0f)
        }
    }
}
