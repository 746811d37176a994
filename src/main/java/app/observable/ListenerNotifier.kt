package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable
import kotlin.jvm.JvmField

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
        notifierQueue.dispatch {
            // Added before the model is checked, so the listener also gets later updates. A failing
            // refresh is logged and swallowed; the notification before it is not guarded.
            listeners.add(listener)
            currentModel?.let { model ->
                notifyListener(listener, model)
                try { listener.refresh() } catch (exception: Exception) { Logger.logException(exception) }
            }
        }
    }

    fun removeListener(listener: ListenerType) {
        notifierQueue.dispatch { listeners.remove(listener) }
    }

}
