package app.sort

import app.graph.input.GraphicsRenderer
import app.graph2.GraphCommonUtils

/** The horizontal (time) axis of the graph. */
class ChartModel(val screenManager: ViewScale, val graphCommonUtils: GraphCommonUtils, val bridge: GraphicsRenderer)
