/*
 * Holds a temperature line data set together with its bottom-axis labels and its start-axis
 * settings.
 */
package app.chart2

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter
import app.chart4.ChartDataSet

data class TemperatureChartModel(
        val chartDataSet: ChartDataSet.LineChartDataSet,
        val bottomAxis: LabelFormatter<AxisPosition.Horizontal.Bottom>,
        val startAxis: UiStartAxis,
)
