package app.sort

import app.graph.input.GraphicsRenderer

/** Time ticks shown along the graph: setTick puts a timestamp at an index, clearTicks removes them all. */
class FrameCounter(val screenManager: ViewScale, val bridge: GraphicsRenderer) {
    val ticks = HashMap<Int, Long>()

    fun clearTicks() {
        ticks.clear()
    }

    fun setTick(index: Int, timestamp: Long) {
        ticks[index] = timestamp
    }
}
