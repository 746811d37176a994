/*
 * Keeps running extremes for one chart series and exposes them as ChartMetrics, with each metric
 * reading 0 while its field is unset and the step reading 1. updateRange widens the stored limits
 * on every call, and the getters read those same fields, so range and tickCount follow each
 * update.
 */
package app.chart3

import chart.model.ChartModel
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class ChartSeriesRange : ChartMetrics {
    var minX: Float? = null
    var maxX: Float? = null
    var minY: Float? = null
    var maxY: Float? = null
    var stepValue: Float? = null
    var entryModel: ChartModel = EmptyChartModel()

    override val max: Float
        get() = minX ?: 0f
    override val firstTick: Float
        get() = maxX ?: 0f
    override val min: Float
        get() = minY ?: 0f
    override val lastTick: Float
        get() = maxY ?: 0f
    override val range: Float
        get() = max - min
    /**
     * For example, maxX 0, maxY 10 and step 2 give ceil(10 / 2 + 1) = 6 ticks.
     */
    override val tickCount: Int
        get() = ceil(abs(firstTick - lastTick) / step + 1).toInt()
    override val step: Float
        get() = stepValue ?: 1f

    fun updateRange(
        maxY: Float?,
        maxX: Float?,
        minY: Float?,
        minX: Float?,
        step: Float?,
        chartEntryModel: ChartModel
    ) {
        // A non-null argument is taken as is the first time, and later ones only push the stored
        // limit outward. A null argument leaves its field alone, step simply overwrites, and the
        // model is always replaced.
        maxY?.let { this.maxY = if (this.maxY == null) it else max(lastTick, it) }
        maxX?.let { this.maxX = if (this.maxX == null) it else max(firstTick, it) }
        minY?.let { this.minY = if (this.minY == null) it else min(min, it) }
        minX?.let { this.minX = if (this.minX == null) it else min(max, it) }
        step?.let { this.stepValue = it }
        entryModel = chartEntryModel
    }
}
