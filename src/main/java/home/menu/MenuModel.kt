/*
 * Holds menu content in sparse arrays keyed by list position. addEntry puts id-0 entries into
 * dividers and all others into menuEntries, each at the next position derived from count and
 * offset.
 */
package home.menu

import android.util.SparseArray
import android.util.SparseBooleanArray
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.marketingmessaging.MarketingMessage

class MenuModel {
    val menuEntries: SparseArray<MenuEntry> = SparseArray()
    val marketingMessages: SparseArray<MarketingMessage> = SparseArray()
    val dividers = SparseBooleanArray()
    val pairs = SparseArray<Pair<Int, Int>>()
    val stations = SparseArray<WeatherStation>()
    var mode = MODE_SINGLE_LIST

    // An entry id of 0 marks a divider
    fun addEntry(menuEntry: MenuEntry) = when (menuEntry.entryId) {
        0 -> dividers.put(count - offset, true)
        else -> menuEntries.put(count - offset, menuEntry)
    }

    val offset: Int get() = when (mode) {
        MODE_SINGLE_LIST -> 1
        else -> 0
    }

    /**
     * Sums the stored items for the mode, then adds one, the dividers and the offset, so in
     * single-list mode an empty model counts 2 and the first key is 1.
     */
    val count: Int get() = when (mode) {
        MODE_SINGLE_LIST -> menuEntries.size() + marketingMessages.size() + stations.size()
        else -> pairs.size() + stations.size()
    }.plus(1).plus(dividers.size()).plus(offset)

    companion object {
        const val MODE_SINGLE_LIST = 2
    }
}
