/*
 * Groups the start-axis settings. A null formatter is allowed, and at most five items are shown
 * unless another count is given.
 */
package app.chart2

import chart.axis.AxesLimitValues
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter

data class UiStartAxis(
        val axisValueFormatter: LabelFormatter<AxisPosition.Vertical.Start>?,
        val maxItemCount: Int = 5,
        val axesLimitValues: AxesLimitValues,
)
