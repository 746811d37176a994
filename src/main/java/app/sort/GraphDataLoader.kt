package app.sort

import app.graph.model.Measure2
import app.graph3.GraphDisplayState
import app.graph3.MeasureRequest
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sends the graph's measure requests to its callbacks (the graph view, which hands them to its listener)
 * and records which measures are drawn as bars.
 */
class GraphDataLoader {
    var callbacks: Callbacks? = null
    /** Whether the last measure marked is drawn as bars. */
    var drawsBars = false
    private val defaultDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    fun getDateFormat(): SimpleDateFormat = callbacks?.getDateFormat() ?: defaultDateFormat

    fun markAsBar(measure: Measure2) {
        drawsBars = true
        callbacks?.addMeasureType(measure)
    }

    fun markAsLine() {
        drawsBars = false
    }

    fun request(requests: ArrayList<MeasureRequest>, graphSettings: GraphDisplayState) {
        val target = callbacks ?: return
        target.incrementCounter()
        target.onRequestsReady(requests, graphSettings)
    }

    interface Callbacks {
        fun incrementCounter()
        fun onRequestsReady(measureRequests: ArrayList<MeasureRequest>, graphSettings: GraphDisplayState)
        fun getDateFormat(): SimpleDateFormat
        fun addMeasureType(measureType: Measure2)
    }
}
