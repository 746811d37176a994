package app.observable

import androidx.window.layout.z_2
import app.model4.Refreshable
import kotlin.jvm.JvmField
import perf.tasks.TaskRunnable

abstract class ListenerNotifier<ModelType, ListenerType : Refreshable> : StateNotifier<ModelType>() {

    companion object {
        val defaultFlags = 0
    }

    /**
     * Set by dispatchChange. It is null until the first change.
     */
    var currentModel: ModelType? = null

    @JvmField
    val listeners = WeakListenerSet<ListenerType>()

    abstract fun notifyListener(listener: ListenerType, newModel: ModelType)
    abstract fun shouldNotify(): Boolean

    /**
     * Adding and removing listeners are queued on the shared serial notifierQueue, so they run in
     * the order they were requested.
     */
    fun addListener(listener: ListenerType) {
        notifierQueue.dispatch(z_2(3, this, listener))
    }

    fun removeListener(listener: ListenerType) {
        notifierQueue.dispatch(TaskRunnable(3, this, listener))
    }

}
