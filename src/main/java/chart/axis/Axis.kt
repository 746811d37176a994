package chart.axis

import axis.AxisStyle
import chart.axis2.AxisLayoutStrategy
import chart.axis2.AxisPosition
import chart.axis2.VerticalLayoutStrategy
import chart.formatter.DefaultLabelFormatter
import chart.formatter.LabelFormatter

abstract class Axis(@Suppress("UNUSED_PARAMETER") valueFormatter: LabelFormatter<*>) {

    /**
     * Each formatter's type parameter ties it to its position, so a start formatter cannot be
     * passed to an end axis.
     */
    data class StartAxis(
        val axisStyle: AxisStyle?,
        val valueFormatter: LabelFormatter<AxisPosition.ChartValuesRequest.Start>,
        val itemPlacer: VerticalLayoutStrategy,
    ): Axis(valueFormatter) {
        /**
         * itemPlacer defaults to null, but StartAxis needs a non-null one, so it must be set
         * before building an axis.
         */
        class StartAxisBuilder(
            var axisStyle: AxisStyle? = null,
            var valueFormatter: LabelFormatter<AxisPosition.ChartValuesRequest.Start> = DefaultLabelFormatter(),
            var itemPlacer: VerticalLayoutStrategy? = null,
        )
    }

    data class EndAxis(
        val axisStyle: AxisStyle?,
        val valueFormatter: LabelFormatter<AxisPosition.ChartValuesRequest.End>,
        val itemPlacer: VerticalLayoutStrategy,
    ) : Axis(valueFormatter) {
        class EndAxisBuilder(
            var axisStyle: AxisStyle? = null,
            var valueFormatter: LabelFormatter<AxisPosition.ChartValuesRequest.End> = DefaultLabelFormatter()
        )
    }

    data class BottomAxis(
        val axisStyle: AxisStyle?,
        val valueFormatter: LabelFormatter<AxisPosition.Horizontal.Bottom>,
        val itemPlacer: AxisLayoutStrategy,
    ): Axis(valueFormatter) {
        /**
         * Has no itemPlacer, because BottomAxis takes an AxisLayoutStrategy rather than a
         * VerticalLayoutStrategy.
         */
        class BottomAxisBuilder(
            var axisStyle: AxisStyle? = null,
            var valueFormatter: LabelFormatter<AxisPosition.Horizontal.Bottom> = DefaultLabelFormatter(),
        )
    }
}
