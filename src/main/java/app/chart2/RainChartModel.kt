/*
 * Holds all the data that a rain chart needs: a composed data set, bottom-axis labels, column
 * limits and the rain unit text.
 */
package app.chart2

import chart.axis.AxesLimitValues
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter
import app.chart4.ChartDataSet

data class RainChartModel(
        val chartDataSet: ChartDataSet.ComposedChartDataSet,
        val bottomAxis: LabelFormatter<AxisPosition.Horizontal.Bottom>,
        val columnAxesLimitValues: AxesLimitValues,
        val rainUnit: String,
)
