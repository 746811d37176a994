/*
 * Sends a whole map model to one listener through the store's onModelChanged, catching any
 * exception from that call and passing it to Logger.error.
 */
package app.observable

import com.dordatix.logger.Logger
import app.model4.Refreshable

class ModelNotifier(val store: MapModelStore<Any?, Any, Refreshable>, val model : Map<Any?, Any>) : KeyedListeners.KeyedConsumer<Refreshable> {
    override fun accept(listener: Refreshable) {
        try {
            store.onModelChanged(listener, model)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }
}
