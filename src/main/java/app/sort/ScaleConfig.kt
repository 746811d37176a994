package app.sort

import app.graph.input.GraphicsRenderer
import app.graph.model.Measure2
import app.graph2.MeasureScaleResolver
import app.graph3.GraphDisplayState

/** The measures the graph asked for; cleared when the graph is reset. */
class ScaleConfig(val graphSettings: GraphDisplayState, val graphUtils: MeasureScaleResolver, val bridge: GraphicsRenderer) {
    val requestedMeasures = ArrayList<Measure2>()
}
