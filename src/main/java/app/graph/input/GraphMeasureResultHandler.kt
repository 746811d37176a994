/*
 * Passes the results of measure downloads to the coordinator's listener. Measure sets are gathered
 * into the coordinator's received set until every requested type has arrived. Failures and range
 * results become onRangeSelected calls with a status code. It reads and changes the sets that the
 * coordinator resets in onItemsLoaded.
 */
package app.graph.input

import app.graph.model.Measure2
import app.graph3.GraphMeasures
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale
import com.google.common.collect.ImmutableList

class GraphMeasureResultHandler(val owner: GraphMeasuresCoordinator) : MeasureEventListener {
    override fun onEventSelected(graphMeasures: GraphMeasures) {
        val owner = this.owner
        // Sets of a type that is no longer requested are ignored, and so are repeats.
        if (owner.requestedMeasureTypes.contains(graphMeasures.measureType) && !owner.receivedMeasures.contains(graphMeasures)) {
            owner.receivedMeasures.add(graphMeasures)
        }
        // Completion is judged by count. With types {A, B} requested, the first set gives 1 of 2
        // and nothing happens. The second gives 2 of 2, and the listener gets a set copy of
        // everything received.
        if (owner.receivedMeasures.size == owner.requestedMeasureTypes.size) {
            val length = owner.receivedMeasures.first().measuresArray.size
            val listener = owner.listener
            listener?.onFiltersChanged(ImmutableList.copyOf(owner.receivedMeasures).toSet())
        }
    }

    override fun onTitleUpdated(error: Int, measureHolderId: String) {
        Logger.error("Failed to download oldest measure: " + error)
        val listener = this.owner.listener
        listener?.onRangeSelected(measureHolderId, 2, 0L)
    }

    override fun onSeriesRequested(error: Int, beginTime: Long, endTime: Long, measureType: Measure2, measureScale: MeasureScale, measureHolderId: String) {
        Logger.error("Could not get measures for the following module: $measureHolderId,$measureType, scale: $measureScale, beginTime: $beginTime, endTime: $endTime, error: $error")
        val listener = this.owner.listener
        listener?.onRangeSelected(measureHolderId, 0, 0L)
    }

    override fun onTimeRangeChanged(measureHolderId: String, measureType: Measure2, totalTimeRange: Long) {
        val listener = this.owner.listener
        if (listener != null) {
            // A zero total range is reported with the same code 2 that a failed oldest-measure
            // download uses.
            if (totalTimeRange == 0L) {
                listener.onRangeSelected(measureHolderId, 2, 0L)
            } else {
                listener.onRangeSelected(measureHolderId, 1, totalTimeRange)
            }
        }
    }
}
