package app.chart2

import chart.axis.AxesLimitValues
import chart.axis2.AxisPosition
import app.chart.format.LabelFormatter

/**
 * The formatter may be null; maxItemCount defaults to 5.
 */
data class UiStartAxis(
        val axisValueFormatter: LabelFormatter<AxisPosition.Vertical.Start>?,
        val maxItemCount: Int = 5,
        val axesLimitValues: AxesLimitValues,
)
