/*
 * Describes a chart's axes as value objects: start and end vertical axes and a bottom horizontal
 * axis. Each holds an optional style, a label formatter typed to its position, and an item placer.
 * As data classes, two axes are equal when all three fields match, and ChartAxes builds its own
 * equality on that. Each nested builder is a plain mutable holder whose style defaults to null and
 * whose formatter defaults to a new DefaultLabelFormatter.
 */
package chart.axis

import axis.AxisStyle
// The renamed Vico 1.x names: label formatters are AxisValueFormatters, the item placers Vico's
// AxisItemPlacer.Horizontal / .Vertical, the start / end value requests (AxisPosition.ChartValuesRequest)
// its vertical positions.
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer.Horizontal as AxisLayoutStrategy
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer.Vertical as VerticalLayoutStrategy
import com.patrykandpatrick.vico.core.axis.formatter.DefaultAxisValueFormatter as DefaultLabelFormatter
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter

/**
 * The formatter passed up is not stored here; each subclass keeps its own valueFormatter property.
 */
abstract class Axis(@Suppress("UNUSED_PARAMETER") valueFormatter: LabelFormatter<*>) {

    data class StartAxis(
        val axisStyle: AxisStyle?,
        val valueFormatter: LabelFormatter<AxisPosition.Vertical.Start>,
        val itemPlacer: VerticalLayoutStrategy,
    ): Axis(valueFormatter) {
        /**
         * Only this builder also holds an item placer, which is nullable and null by default.
         */
        class StartAxisBuilder(
            var axisStyle: AxisStyle? = null,
            var valueFormatter: LabelFormatter<AxisPosition.Vertical.Start> = DefaultLabelFormatter(),
            var itemPlacer: VerticalLayoutStrategy? = null,
        )
    }

    data class EndAxis(
        val axisStyle: AxisStyle?,
        val valueFormatter: LabelFormatter<AxisPosition.Vertical.End>,
        val itemPlacer: VerticalLayoutStrategy,
    ) : Axis(valueFormatter) {
        class EndAxisBuilder(
            var axisStyle: AxisStyle? = null,
            var valueFormatter: LabelFormatter<AxisPosition.Vertical.End> = DefaultLabelFormatter()
        )
    }

    data class BottomAxis(
        val axisStyle: AxisStyle?,
        val valueFormatter: LabelFormatter<AxisPosition.Horizontal.Bottom>,
        val itemPlacer: AxisLayoutStrategy,
    ): Axis(valueFormatter) {
        class BottomAxisBuilder(
            var axisStyle: AxisStyle? = null,
            var valueFormatter: LabelFormatter<AxisPosition.Horizontal.Bottom> = DefaultLabelFormatter(),
        )
    }
}
