package androidx.appcompat.app

import app.model4.Refreshable
import app.observable.ObservableCollectionMap
import com.dordatix.logger.Logger

/**
 * The project's own queued task. Kind 2 adds a collection listener to an ObservableCollectionMap; a
 * listener added after a model exists gets the whole collection at once, then refresh. Errors are
 * logged.
 */
class AddCollectionListenerTask(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as ObservableCollectionMap<Any?, Any, Collection<Any>, Refreshable, Refreshable>
                val listener = argument as Refreshable
                map.collectionListeners.add(listener)
                val model = map.currentModel ?: return
                try {
                    map.onCollectionReset(listener, model)
                    listener.refresh()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
