package app.observable

import app.model4.Refreshable
import app.weather.StationsListener
import com.dordatix.logger.Logger

class HideCall(
    // the store that issued the notification
    val action: CollectionMapStore<Any?, Any?, Any?, Collection<Any?>?, Map<Any?, Any?>?, Refreshable>?,
    // key of the notification
    val arg1: Any?,
    // entity value
    val arg2: Any?
): KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        // A listener that isn't a StationsListener throws ClassCastException here, which is caught
        // and logged like any error from onHide.
        try {
            (listener as StationsListener).onHide()
        } catch (error: Exception) {
        
            // errors raised while notifying the listener are logged
            Logger.logException(error)
        }
    }
}
