/*
 * Backs HomesOrderManager with a JSON string holding room order across all homes. The string is
 * read from and written to the third component under PREF_ROOM_IDS_ORDER_ALL_HOMES.
 */
package app.home.model

import app.homeorder.HomesOrderManager
import app.provider.ComponentProvider

class RoomOrderStorage(val storageManager: ComponentProvider) : HomesOrderManager(object : HomesOrderManager.OrderStorage {
        override fun getOrderJson(): String? {
            return storageManager.thirdComponent.getString2("PREF_ROOM_IDS_ORDER_ALL_HOMES", "dordatix_telephone_storage_key")
        }

        override fun saveOrderJson(data: String) {
            storageManager.thirdComponent.putTelephoneStorageKey("PREF_ROOM_IDS_ORDER_ALL_HOMES", data)
        }
    }) {
}
