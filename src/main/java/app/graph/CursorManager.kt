/*
 * Holds cursor and label state for a graph. This covers the cursor value, index and label, the
 * upper and lower colors written by LineRenderer.updateColors, a list of cursor segments, cached x
 * positions that start at the sentinel -9999.9, and two date labels. The labels come from using
 * bridge.getFrameCount() as an index into the day and month format lists and formatting the Date
 * created with this object, which the code here never changes.
 */
package app.graph

import app.graph3.CursorValue
import app.graph3.GraphDisplayState
import app.graph2.GraphCommonUtils
import app.graph2.MeasureScaleResolver
import app.graph.model.Measure2
import app.graph.input.GraphicsRenderer
import java.text.SimpleDateFormat
import java.util.Date

class CursorManager(
    val bridge: GraphicsRenderer,
    val graphUtils: MeasureScaleResolver,
    val graphCommonUtils: GraphCommonUtils,
    iconRenderer: IconRenderer
) {
    var cursorValue = 0.0f
    var selectedLabel = ""
    var cursorIndex = 0
    var upperColor = 0
    var lowerColor = 0
    var lastUpdateTime = -9999L
    var cachedX1 = -9999.9f
    var cachedX2 = -9999.9f
    var cachedX3 = -9999.9f
    var cachedX4 = -9999.9f
    var cachedX5 = -9999.9f
    var cachedX6 = -9999.9f
    var cachedX7 = -9999.9f
    var cachedX8 = -9999.9f
    var cachedX9 = -9999.9f
    val segments = ArrayList<CursorValue>()
    val currentDate = Date()
    var upperLabel: String? = null
    var lowerLabel: String? = null
    val hourFormats = ArrayList<SimpleDateFormat>()
    val dayFormats = ArrayList<SimpleDateFormat>()
    val monthFormats = ArrayList<SimpleDateFormat>()

    companion object {
        // The two Float arguments are only tested for null. After both cursor images are cleared,
        // each non-null argument refreshes the display configuration of its measure: lineType1
        // pairs with the first measure, lineType2 with the second.
        @JvmStatic
        fun resetCursorValues(
            cursor1: CursorValue?,
            cursor2: CursorValue?,
            lineType1: Float?,
            lineType2: Float?,
            displayState: GraphDisplayState,
            measureTypes: Pair<Measure2, Measure2>
        ) {
            cursor1?.image = null
            cursor2?.image = null
            val type1 = measureTypes.first
            val type2 = measureTypes.second
            if (lineType1 != null) {
                displayState.getDisplayConfiguration(type1).refresh()
            }
            if (lineType2 != null) {
                displayState.getDisplayConfiguration(type2).refresh()
            }
        }
    }

    fun updateTimeLabels() {
        val current = bridge.getFrameCount()
        val now = currentDate
        // An out-of-range index leaves the previous label in place; for example, frame count 2
        // with three day formats selects dayFormats[2], but with two formats lowerLabel is kept.
        if (current >= 0 && current < dayFormats.size) {
            lowerLabel = dayFormats[current].format(now)
        }
        if (current >= 0 && current < monthFormats.size) {
            upperLabel = monthFormats[current].format(now)
        }
    }

    fun clearLabels() {
        // After clearing, the labels come back only when update or refresh finds a format at the
        // current frame index.
        segments.clear()
        upperLabel = null
        lowerLabel = null
    }

    fun refreshLabels() {
        val current = bridge.getFrameCount()
        val now = currentDate
        // Only the upper end is checked here; frame 1 with two month formats formats with
        // monthFormats[1].
        if (monthFormats.size > current) {
            upperLabel = monthFormats[current].format(now)
        }
        if (dayFormats.size > current) {
            lowerLabel = dayFormats[current].format(now)
        }
    }
}
