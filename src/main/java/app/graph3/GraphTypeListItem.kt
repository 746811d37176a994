/*
 * Builds the rows that a graph type list shows for one module. An optional header row comes first,
 * followed by one row per measure with a localized name. The rows are then regrouped, with each
 * group sorted by a comparator picked by its position and size. A row with UnknownMeasure as its
 * data type serves as the group separator.
 */
package app.graph3

import android.content.Context
import com.dordatix.dordatix.R
import app.graph.model.Measure2
import app.graph.model.Measure2.Co22
import app.graph.model.Measure2.HeatingPowerRequest
import app.graph.model.Measure2.Humidity2
import app.graph.model.Measure2.Noise2
import app.graph.model.Measure2.Pressure2
import app.graph.model.Measure2.Rain2
import app.graph.model.Measure2.Setpoint
import app.graph.model.Measure2.SumEnergyElecHeating
import app.graph.model.Measure2.SumEnergyElecHotWater
import app.graph.model.Measure2.SumEnergyGazHeating
import app.graph.model.Measure2.SumEnergyGazHotWater
import app.graph.model.Measure2.Temperature2
import app.graph.model.Measure2.UnknownMeasure
import app.graph.model.Measure2.Wind2
import sorting.LastGroupComparator
import sorting.ModuleGroupComparator
import sorting.SingleItemGroupComparator

/**
 * A header row has an empty id and UnknownMeasure as its data type, and its name equals
 * moduleName.
 */
data class GraphTypeListItem(val id: String, val name: String?, val icon: Int, val dataType: Measure2, val moduleName: String) {

    companion object Factory {
        @JvmStatic
        fun buildItems(moduleId: String, moduleName: String?,
                       channelModuleName: String?, icon: Int,
                       dataTypes: MutableList<Measure2>?,
                       context: Context, nbVisibleModules: Int): ArrayList<GraphTypeListItem> {
            val items = ArrayList<GraphTypeListItem>()
            val r = context.resources
            // The module name is tried first, then the channel module name, then the localized
            // default.
            val finalModuleName =
                moduleName ?: channelModuleName ?: context.getString(R.string.GRP_DEFAULT_MODULE_NAME)

            // The header is added only when more than one module is visible.
            if (nbVisibleModules > 1) {
                items.add(GraphTypeListItem("", finalModuleName, icon, UnknownMeasure(), finalModuleName))
            }

            // A null list yields no measure rows, though the header can still be produced.
            for (dataType in dataTypes ?: emptyList<Measure2>()) {
                // Types not listed here get an empty name.
                val readableDataType = when {
                    dataType is Temperature2 -> r.getString(R.string.GRP__TEMPERATURE)
                    dataType is Setpoint -> r.getString(R.string.GRP__TEMPERATURE)
                    dataType is Humidity2 -> r.getString(R.string.GRP__HUMIDITY)
                    dataType is Co22 -> r.getString(R.string.GRP__CO2)
                    dataType is Noise2 -> r.getString(R.string.GRP__NOISE)
                    dataType is Pressure2 -> r.getString(R.string.GRP__PRESSURE)
                    dataType is Rain2 -> r.getString(R.string.GRP__RAIN)
                    dataType is Wind2 -> r.getString(R.string.GRP__WIND)
                    dataType is HeatingPowerRequest -> r.getString(R.string.GRP__HEATING_POWER_REQUEST)
                    dataType is SumEnergyGazHeating || dataType is SumEnergyGazHotWater -> r.getString(R.string.GRP__GAZ)
                    dataType is SumEnergyElecHotWater || dataType is SumEnergyElecHeating -> r.getString(R.string.GRP__ELECTRIC)
                    else -> ""
                }
                // Each measure row uses moduleId as its id and the resolved module name.
                items.add(GraphTypeListItem(moduleId, readableDataType, icon, dataType, finalModuleName))
            }

            // The walk below collects rows into temporaryTmpList until an UnknownMeasure row
            // arrives. At that point it sorts and flushes the collected group into results, then
            // appends the separator itself.
            val results = ArrayList<GraphTypeListItem>()
            val temporaryTmpList = ArrayList<GraphTypeListItem>()

            for (value in items) {
                if (value.dataType is UnknownMeasure) {
                    // With exactly one item in the group, the last entry of results, if any, is
                    // removed, taken to be that group's header.
                    if (temporaryTmpList.size == 1) {
                        // A module holding a single measure does not keep its header
                        if (results.isNotEmpty()) results.removeAt(results.size - 1)
                        results.addAll(temporaryTmpList.sortedWith(SingleItemGroupComparator()))
                        temporaryTmpList.clear()
                        results.add(value)
                    } else {
                        // With zero rows collected, as when the header is the first item, nothing
                        // is flushed and only the separator is appended.
                        results.addAll(temporaryTmpList.sortedWith(ModuleGroupComparator()))
                        temporaryTmpList.clear()
                        results.add(value)
                    }
                } else {
                    temporaryTmpList.add(value)
                }
            }

            // Rows after the last separator are sorted with LastGroupComparator. For example, with
            // two visible modules and [Humidity2, Co22], the header flushes an empty group, and
            // both measure rows are then sorted here and placed after it.
            results.addAll(temporaryTmpList.sortedWith(LastGroupComparator()))
            return results
        }
    }
}
