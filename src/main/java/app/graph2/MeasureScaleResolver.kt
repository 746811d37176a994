package app.graph2

import app.graph.model.Measure2
import app.graph3.GraphDisplayState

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
}
