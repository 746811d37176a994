/*
 * Passes one key to each listener through the store's onItemAdded; any exception from that call is
 * caught and passed to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class ItemAddedNotifier<T>(
    val store : ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>,
    val key : Any
) : WeakListenerSet.Consumer2<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onItemAdded(listener, key)
        } catch (ex : Exception) {
            Logger.error(ex)
        }
    }
}
