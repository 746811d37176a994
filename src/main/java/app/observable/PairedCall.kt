package app.observable

import app.model4.Refreshable
import com.dordatix.logger.Logger

class PairedCall(
    // the store that issued the notification
    val action: CollectionMapStore<Any?, Any?, Any?, Collection<Any?>?, Map<Any?, Any?>?, Refreshable>?,
    // key of the notification
    val arg1: Any?,
    // entity value
    val pair: Pair2<Collection<Any?>?, Collection<Any?>?>
): KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            // Only the new collection, pair.second, reaches the listener. A null action throws
            // inside the try and is logged.
            action!!.notifyCollectionChanged(listener, arg1, pair.second)
        } catch (error: Exception) {
        
            // errors raised while notifying the listener are logged
            Logger.logException(error)
        }
    }
}
