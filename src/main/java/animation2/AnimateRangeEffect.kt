/*
 * Reacts to each progress value that c1_2.a reports for the animatable, using flags and job refs
 * shared with the caller so that its coroutines see the same state.
 */
package animation2

import animation.Animator2
import colors.ColorRanges
import d0.c1_2
import d0.l_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun AnimateRangeEffect(
    animatable: l_2<Float>,
    hasStarted: Ref.BooleanRef,
    hasFinished: Ref.BooleanRef,
    startJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    finishJob: Ref.ObjectRef<Job?>,
    onProgress: suspend (Any?, Float) -> Unit,
    model: Animator2<Any?>,
) {
    c1_2.a(
        ColorRanges.UNIT_ALPHA_RANGE.start,
        ColorRanges.UNIT_ALPHA_RANGE.endInclusive,
        0f,
        animatable
    ) { progress, _ ->
        if (!hasStarted.element)
            return@a
        // Setting hasFinished first lets only one ChartAnimationCoroutine start until the flag is
        // cleared again.
        if (!hasFinished.element) {
            hasFinished.element = true
            startJob.element = scope.launch(dispatcher) {
                ChartAnimationCoroutine(onProgress, model, progress, hasFinished)
            }
        } else if (progress == 1f) {
            finishJob.element = scope.launch(dispatcher) {
                CancelAndInvokeEffect(startJob, onProgress, model, progress, hasFinished)
            }
        }
    }
}
