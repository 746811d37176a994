package app.graph2

import app.graph.input.GraphicsRenderer

/** Index of the graph's current zoom scale, read from the rendering surface. */
class ScaleIndexManager(val bridge: GraphicsRenderer) {
    fun currentScaleIndex(): Int = bridge.getScale()
}
