package app.sort

import app.animation.BaseAnimator
import app.animation.FadeAnimator
import app.animation.OffsetAnimator
import app.animation.PositionAnimator
import app.animation.RotationAnimator
import app.animation.SizeAnimator
import app.graph.input.GraphicsRenderer

/**
 * The graph's animations: scale and translation of the view, and the fades of the surfaces under
 * the lines, of the bars and of the piled bars. currentAnimation is the gesture animation running, if any.
 */
class RenderState(
    val screenManager: ViewScale,
    val scaleAnimator: SizeAnimator,
    val translateAnimator: OffsetAnimator,
    val lineAnimator: RotationAnimator,
    val barAnimator: FadeAnimator,
    val piledBarAnimator: PositionAnimator,
    val bridge: GraphicsRenderer
) {
    var currentAnimation: BaseAnimator? = null
}
