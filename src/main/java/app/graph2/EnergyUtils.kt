package app.graph2

import app.graph.model.Measure2
import app.graph3.GraphDisplayState
import app.graph3.MeasureRequest
import app.graph3.ValueAtTime
import java.nio.FloatBuffer

/** Energy (piled bars) data of the graph scope. */
class EnergyUtils(val graphCommonUtils: GraphCommonUtils) {
    /** Electricity sums: heating at the bottom of each pile, hot water on top. */
    var elecBottomBars: Array<ValueAtTime>? = null
    var elecTopBars: Array<ValueAtTime>? = null
    /** Gas sums, piled the same way. */
    var gazBottomBars: Array<ValueAtTime>? = null
    var gazTopBars: Array<ValueAtTime>? = null

    /**
     * Writes one pile per index both series have, like the legacy engine's piled bars: the bottom bar from
     * y -1 up to the bottom value, the top bar from there up by the top value, heights in [scale] units and
     * grown by the animation [progress] (0..1). x spans the bar's time slot (the scale's piled-bar resolution,
     * less [gapSize] seconds) over [timeWidth] seconds from the first bottom bar, mapped to -1..1. Six floats a
     * bar in each buffer: its left-low, right-low and right-high corners (the fourth follows from them), and
     * their texture coordinates. Piles summing to about 0 are skipped; writing stops when a buffer is full.
     * Nothing is written when a series is missing.
     */
    fun renderBars(
        bottomBars: Array<ValueAtTime>?, topBars: Array<ValueAtTime>?,
        dataBottom: FloatBuffer, textureBottom: FloatBuffer, dataTop: FloatBuffer, textureTop: FloatBuffer,
        scaleIndex: Int, timeWidth: Long, progress: Float, gapSize: Float, scale: Float
    ) {
        if (bottomBars == null || topBars == null || bottomBars.isEmpty() || timeWidth <= 0L || scale <= 0f) {
            return
        }
        val length = minOf(bottomBars.size, topBars.size)
        val resolution = graphCommonUtils.bridge.getPiledBarResolution(scaleIndex)
        val firstTime = bottomBars[0].timestamp
        for (i in 0 until length) {
            val bottom = bottomBars[i]
            val top = topBars[i]
            if (bottom.value + top.value < 0.00001f) {
                continue
            }
            if (dataBottom.remaining() < 6 || dataTop.remaining() < 6 || textureBottom.remaining() < 6 || textureTop.remaining() < 6) {
                break
            }
            val xLeft = (bottom.timestamp - firstTime).toFloat() / timeWidth * 2.0f - 1.0f
            val xRight = xLeft + maxOf(resolution - gapSize, 0f) / timeWidth * 2.0f
            val yLow = -1.0f
            val yMedium = yLow + bottom.value / scale * 2.0f * progress
            val yHigh = yMedium + top.value / scale * 2.0f * progress
            val vMedium = (yMedium + 1.0f) / 2.0f
            val vHigh = (yHigh + 1.0f) / 2.0f
            dataBottom.put(xLeft).put(yLow).put(xRight).put(yLow).put(xRight).put(yMedium)
            textureBottom.put(0f).put(0f).put(1f).put(0f).put(1f).put(vMedium)
            dataTop.put(xLeft).put(yMedium).put(xRight).put(yMedium).put(xRight).put(yHigh)
            textureTop.put(0f).put(vMedium).put(1f).put(vMedium).put(1f).put(vHigh)
        }
    }

    /** Adds the request of a summed measure (boiler, cooler, energy), drawn as bars, to the graph's requests. */
    object MeasureCollector {
        fun collect(
            measure: Measure2, requests: ArrayList<MeasureRequest>, graphSettings: GraphDisplayState,
            measures: ArrayList<Measure2>, beginDate: Long, endDate: Long, measureHolderId: String?, scaleIndex: Int,
            graphUtils: MeasureScaleResolver
        ) {
            requests.add(MeasureRequest(measure, graphUtils.getMeasureScale(measure, graphSettings, scaleIndex), beginDate, endDate))
            measures.add(measure)
        }
    }
}
