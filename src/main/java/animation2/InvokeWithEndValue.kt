/*
 * Runs block once with the model and UNIT_ALPHA_RANGE's inclusive end, without animating.
 */
package animation2

import animation.Animator2
import colors.ColorRanges

suspend fun InvokeWithEndValue(
    block: suspend (Any?, Float) -> Unit,
    model: Animator2<Any?>,
) {
    block(model, ColorRanges.UNIT_ALPHA_RANGE.endInclusive)
}
