package app.sort

import android.util.Pair
import app.graph.input.GraphicsRenderer
import app.graph.model.Measure2
import app.graph2.MeasureScaleResolver
import app.graph3.GraphDisplayState

/**
 * The measures the graph asked for; cleared when the graph is reset. measurePairs holds the measures
 * requested together (a measure and its linked one), requester sends the requests.
 */
class ScaleConfig(val graphSettings: GraphDisplayState, val graphUtils: MeasureScaleResolver, val bridge: GraphicsRenderer) {
    val requestedMeasures = ArrayList<Measure2>()
    val measurePairs = HashMap<Pair<out Measure2, out Measure2?>, Any?>()
    private val requester = GraphDataLoader()

    fun getRequester(): GraphDataLoader = requester
}
