/*
 * Maps list positions of a home screen to their content by using itemCount() as the next free
 * index while building. The header takes index 0, rooms follow, then an unconfigured slot only
 * when the home has unconfigured products, then the modules slot. For example, 2 rooms plus
 * unconfigured products give header 0, rooms 1–2, unconfigured 3, modules 4 and itemCount 5.
 */
package app.home.settings

import android.util.SparseArray
import android.util.SparseIntArray
import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.dordatix.R

class HomeFeed(val home: WeatherHome) {

    val headerPositions = SparseIntArray()
    val roomPositions = SparseArray<WeatherRoom>()
    val productPositions = SparseArray<WeatherModule>()

    /**
     * -1 means the slot is absent, and itemCount() counts it only once it is set.
     */
    var modulesPosition: Int = -1
    var unconfiguredPosition: Int = -1

    init {
        headerPositions.put(itemCount(), R.string.__MY_ROOMS)
        val rooms = home.rooms()
        for (room in rooms) {
            roomPositions.put(itemCount(), room)
        }

        val unconfiguredModules = home.unconfiguredProducts()
        if (!unconfiguredModules.isEmpty()) {
            unconfiguredPosition = itemCount()
        }

        modulesPosition = itemCount()
    }

    fun itemCount(): Int =
            headerPositions.size() + roomPositions.size() + productPositions.size() +
                    (if (modulesPosition != -1) 1 else 0) + (if (unconfiguredPosition != -1) 1 else 0)
}
