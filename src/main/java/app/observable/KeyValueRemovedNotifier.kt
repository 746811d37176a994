/*
 * Delivers one removed key and value to a listener through the store's onRemoved; any exception is
 * caught and passed to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class KeyValueRemovedNotifier(val store: MapModelStore<Any?, Any, Refreshable>, val key: Any?, val value: Any) : KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onRemoved(listener, key, value)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }
}
