/*
 * Reads the saved home ordering, a map from string keys to lists of strings, as JSON from the
 * injected storage. If there is no stored JSON, or decoding throws, the result is an empty map, so
 * callers always get data.
 */
package app.homeorder

import com.dordatix.logger.Logger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

open class HomesOrderManager(apis: OrderStorage) {

    val storage: OrderStorage = apis

    @Serializable
    @SerialName("com.dordatix.base.model.order.BaseOrderManager.HomesOrderData")
    data class HomesOrderData(val homes: Map<String, List<String>>)

    interface OrderStorage {
        fun getOrderJson(): String?
        fun saveOrderJson(json: String)
    }

    fun loadOrder(): HomesOrderData {
        storage.getOrderJson()?.let {
            // Any decoding exception is logged together with a message and then falls through to
            // the empty default.
            try {
                return Json.decodeFromString<HomesOrderData>(it)
            } catch (e: Exception) {
                Logger.logMessage("failed to load home order data for some reason")
                Logger.logException(e)
            }
        }
        return HomesOrderData(emptyMap())
    }


}
