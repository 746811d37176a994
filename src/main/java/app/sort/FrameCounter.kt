package app.sort

import app.graph.input.GraphicsRenderer
import app.graph3.ValueAtTime

/**
 * Time ticks shown along the graph: setTick puts a timestamp at an index, clearTicks removes them all.
 * data holds the measure values last handed to the graph.
 */
class FrameCounter(val screenManager: ViewScale, val bridge: GraphicsRenderer) {
    val ticks = HashMap<Int, Long>()
    var data: Array<ValueAtTime> = emptyArray()

    fun clearTicks() {
        ticks.clear()
    }

    fun setTick(index: Int, timestamp: Long) {
        ticks[index] = timestamp
    }

    /** Duration (ms) of the graph's current animation frame. */
    interface DurationSource {
        fun getDuration(): Long
    }
}
