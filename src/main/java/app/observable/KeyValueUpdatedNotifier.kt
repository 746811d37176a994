/*
 * Delivers a key with its old and new value to a listener through the store's onUpdated;
 * exceptions are caught and passed to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class KeyValueUpdatedNotifier(val store: MapModelStore<Any?, Any, Refreshable>, val key: Any?, val update: Pair2<Any, Any>) : KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onUpdated(listener, key, update.first, update.second)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }
}
