package app.graph2

import app.graph.model.LineType
import app.graph.model.Measure2
import app.graph3.GraphDisplayState
import app.graph3.ValueAtTime
import com.dordatix.measures.MeasureScale

/**
 * Picks the scale type of a measure: 0 for the finest scales (index 0 and 1), 1 for the middle
 * ones (2 and 3), 2 for the widest.
 */
class MeasureScaleResolver(val graphCommonUtils: GraphCommonUtils, val scaleIndexManager: ScaleIndexManager) {
    fun getScaleType(graphSettings: GraphDisplayState, measure: Measure2): Int {
        val index = scaleIndexManager.currentScaleIndex()
        return when {
            index <= 1 -> 0
            index <= 3 -> 1
            else -> 2
        }
    }

    /**
     * The cloud scale to request a measure at on scale [scaleIndex]: the engine's point spacing there (bar or
     * line spacing, as the measure is drawn) named as the cloud names it; a spacing it has no name for asks
     * for every measure (ScaleMax).
     */
    fun getMeasureScale(measure: Measure2, graphSettings: GraphDisplayState, scaleIndex: Int): MeasureScale {
        val bridge = graphCommonUtils.bridge
        val seconds = if (graphSettings.getDisplayConfiguration(measure).lineType() == LineType.Bar)
            bridge.getBarResolution(scaleIndex) else bridge.getLineResolution(scaleIndex)
        return when (seconds) {
            300 -> MeasureScale.Scale5min
            1800 -> MeasureScale.Scale30min
            3600 -> MeasureScale.Scale1hour
            10800 -> MeasureScale.Scale3hours
            21600 -> MeasureScale.Scale6hours
            86400 -> MeasureScale.Scale1day
            604800 -> MeasureScale.Scale1week
            else -> MeasureScale.ScaleMax
        }
    }

    /** A value under the cursor in the measure's unit (the formatter the settings hold for it), one decimal. */
    fun formatValue(value: Float, measure: Measure2, graphSettings: GraphDisplayState): String {
        val converted = graphSettings.formatters[measure]?.convert(value) ?: value
        return String.format(java.util.Locale.getDefault(), "%.1f", converted)
    }

    /**
     * Index of the value nearest to [time] (seconds) among values sorted by time, if it lies within half a
     * point spacing ([resolution] seconds) of it; -1 otherwise.
     */
    fun findNearestIndex(values: Array<ValueAtTime>, time: Long, resolution: Int): Int {
        if (values.isEmpty()) return -1
        var low = 0
        var high = values.size - 1
        while (low < high) {
            val mid = (low + high) / 2
            if (values[mid].timestamp < time) low = mid + 1 else high = mid
        }
        var best = low
        if (low > 0 && time - values[low - 1].timestamp <= Math.abs(values[low].timestamp - time)) best = low - 1
        return if (Math.abs(values[best].timestamp - time) <= resolution / 2) best else -1
    }

    /** Index of the bar whose time slot ([timestamp, timestamp + resolution) seconds) holds [time]; -1 if none. */
    fun findValidIndex(values: Array<ValueAtTime>, time: Long, resolution: Int): Int {
        var low = 0
        var high = values.size - 1
        while (low <= high) {
            val mid = (low + high) / 2
            val start = values[mid].timestamp
            when {
                time < start -> high = mid - 1
                time >= start + resolution -> low = mid + 1
                else -> return mid
            }
        }
        return -1
    }
}
