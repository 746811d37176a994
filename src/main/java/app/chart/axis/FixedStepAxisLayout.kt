/*
 * Places x-axis ticks on a grid of `spacing` steps shifted by `offset` steps, and sizes the start
 * and end insets from a label value. The tick methods read firstTick, lastTick and step from
 * getChartValues(null), treating lastTick as the low end and firstTick as the high end.
 * getVisibleTicks jumps along the grid anchored at lastTick, while getTimeTicks, for the time
 * style only, moves one step at a time from the full range start.
 */
package app.chart.axis

import app.chart.xaxis.XAxisMode
import app.render.ChartContext
import app.render.RenderSettings
import chart.axis2.AxisLayoutStrategy
import chart.dimensions.HorizontalDimensions
import chart.dimensions.HorizontalDimensionsRange
import chart.scale.AxisScaleHolder
import kotlin.math.roundToInt

internal class FixedStepAxisLayout(
    private val spacing: Int,
    private val offset: Int,
    private val centered: Boolean,
    private val enabled: Boolean,
) : AxisLayoutStrategy {

    override fun computeStartInset(
        context: RenderSettings,
        horizontalDimensions: HorizontalDimensions,
        value: Float
    ): Float {
        // Centered layouts reserve the whole value and others half of it; outside the time style
        // the existing padding is subtracted and the result clamped at zero, e.g. value 20, not
        // centered, padding 4 gives 6.
        val centerShift = if (centered) value else value / 2

        return when (context.style) {
            is XAxisMode.XAxisModeTime -> centerShift
            else -> (centerShift - horizontalDimensions.startPadding()).coerceAtLeast(0f)
        }
    }

    override fun needsEndTick(context: ChartContext): Boolean {
        val values = context.valuesProvider.getChartValues(null)

        // Holds when the span minus offset steps divides evenly by spacing steps, e.g. firstTick
        // 10, lastTick 0, step 1, offset 0, spacing 5 gives 10 rem 5 = 0.
        return context.xAxisMode is XAxisMode.XAxisModeCategory && enabled &&
                (values.firstTick - values.lastTick - offset * values.step).rem(values.step * spacing) == 0f
    }

    override fun getFixedTicks(
        context: ChartContext,
        horizontalDimensions: HorizontalDimensionsRange,
        fullXRange: ClosedFloatingPointRange<Float>
    ): List<Float> {
        val values = context.valuesProvider.getChartValues(null)
        // Low end, midpoint and high end, e.g. 0, 5, 10 for lastTick 0 and firstTick 10.
        val yearTicks = listOf(
            values.lastTick,
            (values.firstTick + values.lastTick) / 2,
            values.firstTick
        )
        return yearTicks
    }

    override fun getVisibleTicks(
        context: AxisScaleHolder,
        visibleXRange: ClosedFloatingPointRange<Float>,
        fullXRange: ClosedFloatingPointRange<Float>
    ): List<Float> {
        val values = context.renderSettings.viewport.getChartValues(null)
        // o counts steps from lastTick to the visible start, and from moves ahead to the next
        // index whose distance from offset divides by spacing, e.g. lastTick 0, step 1, spacing 3,
        // start 4 gives from 6.
        val o = (visibleXRange.start - values.lastTick) / values.step

        val from = visibleXRange.start +
                values.step * ((spacing - o.minus(offset).rem(spacing)).rem(spacing))
        val remainder = values.lastTick.rem(values.step)
        val list = mutableListOf<Float>()
        var i = -2
        var isOutOfRange = false
        while (true) {
            val checkTick =
                (values.step * ((from + values.step * (spacing * i) - remainder) / values.step).roundToInt()) + remainder
            if (checkTick < values.lastTick || checkTick == fullXRange.start) {
                i++
                continue
            }
            if (checkTick > values.firstTick || checkTick == fullXRange.endInclusive) {
                return list
            }
            list.add(checkTick)
            // The walk begins two jumps before from, snaps each tick to the grid, skips ticks on
            // the full range edges and keeps up to two ticks past the visible end: full 0..20 and
            // visible 4..8 yield 3, 6, 9, 12.
            if (checkTick > visibleXRange.endInclusive && isOutOfRange) {
                return list
            }

            if (checkTick > visibleXRange.endInclusive) {
                isOutOfRange = true
            }

            i++
        }
    }

    override fun isCentered(context: AxisScaleHolder): Boolean = centered
    override fun getTimeTicks(
        context: AxisScaleHolder,
        visibleXRange: ClosedFloatingPointRange<Float>,
        fullXRange: ClosedFloatingPointRange<Float>
    ): List<Float>? {
        val renderSettings = context.renderSettings
         val values = renderSettings.viewport.getChartValues(null)
         if (renderSettings.style !is XAxisMode.XAxisModeTime) {
             return null
         }

        // from rounds the visible start up to a multiple of step counted from the full start; one
        // earlier tick and the first tick past the visible end are kept, e.g. full 0..100, step
        // 10, visible 25..48 yield 20, 30, 40, 50.
        val remainder = (visibleXRange.start - fullXRange.start).rem(values.step)
        val from = visibleXRange.start + (values.step - remainder).rem(values.step)

        val list = mutableListOf<Float>()
        var i = -1
        while (true) {
            val checkTick =
                from + values.step * i
            if (checkTick < fullXRange.start) {
                i++
                continue
            }
            if (checkTick > fullXRange.endInclusive) {
                return list
            }

            list.add(checkTick)

            if (checkTick > visibleXRange.endInclusive) {
                return list
            }

            i++
        }
    }

    override fun computeEndInset(
        context: RenderSettings,
        horizontalDimensions: HorizontalDimensions,
        value: Float
    ): Float {
        // Same rule as the start inset, using the end padding.
        val centerShift = if (centered) value else value / 2
        return when (context.style) {
            is XAxisMode.XAxisModeTime -> centerShift
            else -> (centerShift - horizontalDimensions.endPadding()).coerceAtLeast(0f)
        }
    }

    override fun isEndTickVisible(context: ChartContext): Boolean =
        context.xAxisMode is XAxisMode.XAxisModeCategory && enabled && offset == 0
}
