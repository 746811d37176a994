package app.observable

import app.model4.Refreshable
import app.weather.StationsListener
import com.dordatix.logger.Logger

class DestroyCall(
    // the store that issued the notification
    val action: CollectionMapStore<Any?, Any?, Any?, Collection<Any?>?, Map<Any?, Any?>?, Refreshable>?,
    // key of the notification
    val arg1: Any?,
    // previous and new entity values
    val pair: Pair2<Any?, Any?>
): KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        // Neither value in pair reaches the listener, only onDestroy. Any exception, including a
        // failed cast, is logged.
        try {
            (listener as StationsListener).onDestroy()
        } catch (error: Exception) {
        
            // errors raised while notifying the listener are logged
            Logger.logException(error)
        }
    }
}
