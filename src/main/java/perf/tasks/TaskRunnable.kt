/*
 * Runs one of four actions chosen by kind, casting target and argument to the types that branch
 * needs; mismatched types throw ClassCastException inside run.
 */
package perf.tasks

import android.graphics.Typeface
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import listeners.TaskListener
import app.sync.ModuleType
import setup.ModuleSelector
import perf.tasks.g_2
import work.TaskWrapper

class TaskRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as g_2.e_2).d(argument as Typeface)
            1 -> AppStartTrace.d(target as AppStartTrace, argument as TraceMetric.Builder)
            2 -> (target as ModuleSelector).select(argument as ModuleType)
            else -> {
                val taskWrapper = target as TaskWrapper
                taskWrapper.dispatcher.dispatch(argument as TaskListener)
            }
        }
    }
}
