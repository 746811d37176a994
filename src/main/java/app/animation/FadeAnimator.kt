/*
 * Holds a current value, step count and step size; forceFinish sets the renderer's line width to 0
 * when the current value is below 0.001.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import app.melrelix.ZoneValueAccessor

class FadeAnimator(
    listener: ZoneValueAccessor,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var currentValue: Float = 0f
    var steps: Int = 0
    var stepSize: Float = 0f

    override fun forceFinish() {
        if (currentValue < 0.001f) {
            this.bridge.setLineWidth(0.0f)
        }
    }
}
