/*
 * forceFinish multiplies the stored raw offsets by the step count, scales them by the renderer's
 * error code and vertex count, and passes them to setDepthBounds.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import app.melrelix.ZonesConfigAdapter

class OffsetAnimator(
    listener: ZonesConfigAdapter,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var rawX: Float = 0f

    var rawY: Float = 0f
    var steps: Int = 0

    override fun forceFinish() {
        val translationX = rawX * steps
        val translationY = rawY * steps
        bridge.setDepthBounds(
            translationX * bridge.getErrorCode(),
            translationY * bridge.getVertexCount()
        )
    }
}
