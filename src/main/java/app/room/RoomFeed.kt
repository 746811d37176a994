/*
 * Lays out a list as flat positions: a header, then each product, in two sparse arrays whose sizes
 * together give itemCount.
 */
package app.room

import android.util.SparseArray
import android.util.SparseIntArray
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.dordatix.R
import com.google.common.collect.ImmutableList

class RoomFeed(products: ImmutableList<WeatherModule>) {

    val itemCount: Int
        get() = headerPositions.size() + productPositions.size()

    val headerPositions = SparseIntArray()
    val productPositions = SparseArray<WeatherModule>()

    init {
        if (!products.isEmpty()) {
            // Each put uses itemCount as the next position: two products give the header 0 and the
            // products 1 and 2, and an empty list leaves itemCount at 0.
            headerPositions.put(itemCount, R.string.__COM_SETTINGS_MY_PRODUCTS)
            for (product in products) {
                productPositions.put(itemCount, product)
            }
        }
    }

}
