/*
 * forceFinish divides the raw coordinates by the renderer's line width and depth range to get the
 * stored scales. It multiplies the size factors by the error code and vertex count, then passes
 * all four values to setScissorBox.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import app.size.SizeListener

class SizeAnimator
    (
    listener: SizeListener,
    val bridge: GraphicsRenderer
)
    : BaseAnimator(listener) {
    var rawX = 0f

    var rawY = 0f

    var scaleX = 0f

    var scaleY = 0f

    var widthFactor = 0f

    var heightFactor = 0f
    var steps = 0

    override fun forceFinish() {
        this.scaleX = rawX / bridge.getLineWidth()
        this.scaleY = rawY / bridge.getDepthRange()
        val width = widthFactor * bridge.getErrorCode()
        val height = heightFactor * bridge.getVertexCount()
        bridge.setScissorBox(
            this.scaleX,
            this.scaleY,
            width,
            height
        )
    }
}
