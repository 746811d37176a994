/*
 * Per invocation, creates shared job refs and flags, launches ChartSyncCoroutine with them and
 * returns a ChannelSelectionBridge over the same jobs. The onProgress lambda given to
 * ChartSyncCoroutine either runs a transform once at the range end or launches AnimateRangeEffect,
 * which writes into these refs too.
 */
package animation2

import animation.Animator2
import chart.axes.ChartAxisPair
import chart.axes.ObservableState
import app.chart3.ChartValuesProvider
import app.chart3.MutableSeriesStore
import config.ConfigHolder
import d0.l_2
import events.EventSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.compose.runtime.y0_2

class DisposableAnimationEffect(
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val animatable: l_2<Float>?,
    val enabled: Boolean,
    val state: ObservableState<ChartAxisPair>,
    val hasPending: Boolean,
    val model: Animator2<Any?>,
    val eventSource: EventSource<Any?>,
    val change: Animator2.SpecFactory,
    val config: ConfigHolder,
    val effectConfig: MutableSeriesStore,
    val rangeProvider: (Any?) -> Float
) : (y0_2) -> Any {
    override fun invoke(effectScope: y0_2): Any {
        val startJob = Ref.ObjectRef<Job?>()
        val finishJob = Ref.ObjectRef<Job?>()
        val jobRef = Ref.ObjectRef<Job?>()
        val hasStarted = Ref.BooleanRef()
        val hasFinished = Ref.BooleanRef()
        val latestValueRef = Ref.ObjectRef<Any?>()
        // Seeded with ChartValuesProvider.Empty.EMPTY before ChartSyncCoroutine, which receives
        // this ref, is launched.
        latestValueRef.element = ChartValuesProvider.Empty.EMPTY
        // Either animates through the range or applies the end value right away
        val onProgress: (suspend (Any?, Float) -> Unit) -> Unit = { transformModel: suspend (Any?, Float) -> Unit ->
            if (animatable == null || !enabled || (state.value.value.startAxis == null && !hasPending)) {
                // Animation is skipped when there is no animatable, when it is disabled, or when
                // the state has no startAxis and nothing is pending.
                jobRef.element = scope.launch(dispatcher) { InvokeWithEndValue(transformModel, model) }
            } else {
                // Set before launching so AnimateRangeEffect's callback does not return early on
                // its first progress.
                hasStarted.element = true
                startJob.element = scope.launch(dispatcher) {
                    // Arguments are positional: this finishJob fills AnimateRangeEffect's startJob
                    // slot and jobRef its finishJob slot.
                    AnimateRangeEffect(
                        animatable,
                        hasStarted,
                        hasFinished,
                        finishJob,
                        scope,
                        dispatcher,
                        jobRef,
                        transformModel,
                        model
                    )
                }
            }
        }
        scope.launch(dispatcher) {
            ChartSyncCoroutine(
                eventSource,
                model,
                onProgress,
                change,
                config,
                hasStarted,
                hasFinished,
                startJob,
                finishJob,
                jobRef,
                state,
                effectConfig,
                rangeProvider,
                latestValueRef
            )
        }
        // The returned bridge holds the same three job refs and the event source.
        val handle = ChannelSelectionBridge(startJob, finishJob, jobRef, eventSource, model)
        return handle
    }

}
