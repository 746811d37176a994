/*
 * Passes the pair's first and second values to the store's onItemChanged for each listener,
 * catching any exception and passing it to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class ItemUpdatedNotifier<T>(
    val store : ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>,
    val update : Pair2<Any, Any>
) : WeakListenerSet.Consumer2<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onItemChanged(listener, update.first, update.second)
        } catch (ex : Exception) {
            Logger.error(ex)
        }
    }
}
