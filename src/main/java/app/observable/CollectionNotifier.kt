/*
 * Hands a whole collection to each listener through the store's onCollectionReset; any exception
 * from that call is caught and passed to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class CollectionNotifier<T>(
    val store : ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>,
    val items : Collection<Any>
) : WeakListenerSet.Consumer2<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onCollectionReset(listener, items)
        } catch (ex : Exception) {
            Logger.error(ex)
        }
    }
}
