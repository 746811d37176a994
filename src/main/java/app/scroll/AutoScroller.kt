/*
 * Animates a scroll state back to its start or end edge when a new model arrives. autoScroll acts
 * only when enabled and when the diff callback's areItemsTheSame returns true for the last and new
 * models; it first halts any running scroll, then animates by the distance to the chosen edge.
 */
package app.scroll

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.animateScrollBy
import app.chart.ChartModel
import pelvodor.DiffCallback
import pelvodor.ScrollPosition

class AutoScroller<Model : ChartModel?>(
    private val autoScrollEnabled: Boolean,
    private val initialScroll: ScrollPosition,
    private val autoScrollCondition: DiffCallback<in Model>,
    private val autoScrollAnimationSpec: AnimationSpec<Float>,
) {
    suspend fun autoScroll(lastModel: Model?, newModel: Model?, scrollState: ScrollPositionState) {
        if (autoScrollEnabled && autoScrollCondition.areItemsTheSame(lastModel, newModel)) {
            if (scrollState.isScrollInProgress) {
                // Stops any running scroll before animating
                scrollState.scroll(MutatePriority.PreventUserInput) {}
            }
            val destination = when (initialScroll) {
                // With offset 120 and maximum 500, START animates by -120 and END by 380.
                ScrollPosition.START -> -scrollState.scrollOffsetFloat
                ScrollPosition.END -> scrollState.maxScrollFloat - scrollState.scrollOffsetFloat
            }
            scrollState.animateScrollBy(destination, autoScrollAnimationSpec)
        }
    }


}
