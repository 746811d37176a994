package app.sort

import app.graph.input.GraphicsRenderer
import app.graph2.MeasureScaleResolver

/** The vertical (value) axis of the graph; reset asks for its labels to be drawn again. */
class CursorConfig(val screenManager: ViewScale, val graphUtils: MeasureScaleResolver, val bridge: GraphicsRenderer) {
    var needsLabelsUpdate: Boolean = true

    fun reset() {
        needsLabelsUpdate = true
    }
}
