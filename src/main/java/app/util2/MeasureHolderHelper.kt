package app.util2

import app.graph.model.GraphInputs
import app.graph.model.GraphValueHolder
import storage.PreferenceStorage

/**
 * Values stored per home in the preference storage, under "<homeId>_<key>".
 */
object MeasureHolderHelper {

    private const val HOME_VALUES = "home_values"

    /**
     * Null when nothing was stored for this home and key.
     */
    @JvmStatic
    fun getHomeValue(storage: PreferenceStorage, homeId: String, key: String): String? =
        storage.getString2(homeId + "_" + key, HOME_VALUES)

    /**
     * An empty value is not stored (PreferenceStorage skips it).
     */
    @JvmStatic
    fun putHomeValue(storage: PreferenceStorage, homeId: String, key: String, value: String) {
        storage.putString(homeId + "_" + key, value, HOME_VALUES)
    }

    /** Whether the graph's measure holder of this id is a room's group of values rather than a module. */
    @JvmStatic
    fun isIndoor(inputs: GraphInputs, measureHolderId: String?): Boolean =
        inputs.graphHomes.any { home -> home.graphMeasureHolders().any { it.id() == measureHolderId && it is GraphValueHolder } }
}
