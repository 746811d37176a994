package app.sort

import app.graph.input.GraphicsRenderer

/** Size and density of the graph surface; the graph view writes width and height when its surface changes. */
class ViewScale(val bridge: GraphicsRenderer) {
    var width: Int = 0
    var height: Int = 0
    var density: Float = 1f
    private val layout = GraphLayout()

    fun getLayout(): GraphLayout = layout
}
