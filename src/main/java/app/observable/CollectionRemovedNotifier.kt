/*
 * Passes one key and its removed value to each listener through the store's onEntryRemoved,
 * catching any exception and passing it to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class CollectionRemovedNotifier(
    val store : ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>,
    val key : Any,
    val value : Any
) : KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onEntryRemoved(listener, key, value)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }
}
