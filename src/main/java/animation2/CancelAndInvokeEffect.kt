package animation2

import animation.Animator2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels and waits for the previous job before running the block, so two updates never overlap.
 */
suspend fun CancelAndInvokeEffect(
    jobRef: Ref.ObjectRef<Job?>,
    block: suspend (Any?, Float) -> Unit,
    model: Animator2<Any?>,
    progress: Float,
    finished: Ref.BooleanRef,
) {
    // Cancel any previous job
    jobRef.element?.cancelAndJoin()
    // Invoke the block with the model and progress, then reset the flag
    block(model, progress)
    // Clearing the flag lets the next progress callback launch a new job.
    finished.element = false
}
