/*
 * Formats start-axis values as the float, a space and rainUnit, so 2.5 with unit u gives "2.5 u".
 * A null rainChartDataSet throws NullPointerException.
 */
package forecast

import app.chart2.ForecastData
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.chart.values.ChartValues as ChartMetrics

internal class ForecastValueFormatter(private val forecastData: ForecastData) :
    LabelFormatter<AxisPosition.Vertical.Start> {
    override fun formatValue(value: Float, chartMetrics: ChartMetrics): CharSequence =
        "$value ${forecastData.rainChartDataSet!!.rainUnit}"
}
