package app.graph2

import app.graph.model.LineType
import app.graph.model.Measure2
import app.graph3.GraphDisplayState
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
}
