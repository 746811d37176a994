/*
 * Routes three callback interfaces to one untyped owner, casting it in each call. A product
 * selection goes to the adapter's listener, a cursor of stored messages becomes dropped-event
 * records, and a config container continues as a fetch-handler task.
 */
package app.callbacks

import android.database.Cursor
import app.eventlog.DroppedEvent
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.dordatix.android.kit.weather.management.product.ProductView
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.dordatix.management.home.HomeManagementAdapter

class ProxyCallback(private val owner: Any) :
    MessageStore.Listener, SuccessContinuation<ConfigContainer, Any?>, ProductView.ProductListener {
    override fun onProductSelected(it: WeatherModule) {
        // The safe call skips the selection when the adapter has no listener.
        with(owner as HomeManagementAdapter) { listener?.onProductSelected(it) }
    }

    override fun apply(o: Any?): Any? {
        owner as MessageStore
        with(o as Cursor) {
            with(owner) {
                // Column 0 is read as the integer id and column 1 as the content, and each
                // remaining row yields one record with reason MESSAGE_TOO_OLD.
                while (moveToNext()) {
                    val id = getInt(0)
                    val content = getString(1)
                    recordDroppedEvent(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, content)
                }
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(o: ConfigContainer?): Task<Any?> {
        return ConfigFetchHandler.b(owner as ConfigFetchHandler.FetchResponse, o) as Task<Any?>
    }
}
