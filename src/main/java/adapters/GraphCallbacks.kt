/*
 * Passes GraphDataLoader events to the owner GraphView2. It bumps the line renderer's counter,
 * hands loaded requests to the signal listener if one is set, and supplies a date format. It also
 * records measure types on the bar renderer.
 */
package adapters

import graphview.GraphView2
import app.graph.model.Measure2 as Measure
import app.graph3.GraphDisplayState
import app.graph3.MeasureRequest
import app.sort.GraphDataLoader
import java.text.SimpleDateFormat

class GraphCallbacks(val owner: GraphView2) : GraphDataLoader.Callbacks {

    override fun incrementCounter() {
        owner.linesRenderer.lineCount++
    }

    override fun onRequestsReady(measureRequests: ArrayList<MeasureRequest>, graphSettings: GraphDisplayState) {
        val entriesListener = owner.signalListener
        if (entriesListener != null) {
            entriesListener.onEntriesLoaded(measureRequests, graphSettings)
        }
    }

    override fun getDateFormat(): SimpleDateFormat {
        // Falls back to the platform's default date-time format when the owner has none set.
        return owner.timeFormat ?: SimpleDateFormat.getDateTimeInstance() as SimpleDateFormat
    }

    override fun addMeasureType(measureType: Measure) {
        owner.barRenderer.dataTypes.add(measureType)
    }
}
