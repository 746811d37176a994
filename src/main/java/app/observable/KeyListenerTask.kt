package app.observable

import app.listeners.KeyValueListener
import app.model4.Refreshable
import com.dordatix.logger.Logger

/**
 * Registers a listener for one key on the notifier queue. When the key already has a value, the
 * listener gets it at once through onEntryAdded, then refresh. Errors are logged.
 */
class KeyListenerTask(
    val store: ObservableCollectionMap<*, *, *, *, *>,
    val key: Any?,
    val listener: KeyValueListener
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val map = store as ObservableCollectionMap<Any?, Any, Collection<Any>, Refreshable, Refreshable>
        val byKey = map.keyedListeners.listenersByKey
        val set = (byKey[key] ?: WeakListenerSet<Any?>().also { byKey[key] = it }) as WeakListenerSet<*>
        set.add(listener)
        val value = map.getValue(key) ?: return
        try {
            map.onEntryAdded(listener, key, value)
            listener.refresh()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
