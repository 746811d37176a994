package app.sort

import app.graph.input.GraphicsRenderer
import app.graph2.GraphCommonUtils

/** Graphics of the graph (cursor, markers, edges); assetDensity is the density the bitmaps were drawn for. */
class ModeState(val screenManager: ViewScale, val graphCommonUtils: GraphCommonUtils, val bridge: GraphicsRenderer) {
    var assetDensity: Float = 1f
}
