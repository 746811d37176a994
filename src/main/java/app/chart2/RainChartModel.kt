package app.chart2

import chart.axis.AxesLimitValues
import chart.axis2.AxisPosition
import app.chart.format.LabelFormatter
import app.chart4.ChartDataSet

/**
 * Everything one rain column chart needs, with the unit shown as text.
 */
data class RainChartModel(
        val chartDataSet: ChartDataSet.Column.ChartData,
        val bottomAxis: LabelFormatter<AxisPosition.Horizontal.Bottom>,
        val columnAxesLimitValues: AxesLimitValues,
        val rainUnit: String,
)
