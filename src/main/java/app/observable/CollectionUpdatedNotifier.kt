/*
 * Passes the key plus the pair's first and second values to the store's onEntryMoved for each
 * listener, catching any exception and passing it to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class CollectionUpdatedNotifier(
    val store : ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>,
    val key : Any,
    val update : Pair2<Any, Any>
) : KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onEntryMoved(listener, key, update.first, update.second)
        } catch (ex : Exception) {
            Logger.error(ex)
        }
    }
}
