/*
 * fling starts the animation and stores the horizontal velocity divided by the renderer's error
 * code and by 150; the vertical output uses a zero numerator instead of a passed velocity.
 */
package app.animation

import app.callbacks.FlingListener
import app.graph.input.GraphicsRenderer

class TranslationAnimator(
    listener: FlingListener,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var velocityYOut = 0f
    var velocityXOut: Float = 0f

    fun fling(velocityX: Float) {
        start()
        this.velocityXOut = velocityX / bridge.getErrorCode() / 150.0f
        this.velocityYOut = 0.0f / bridge.getVertexCount() / 150.0f
    }
}
