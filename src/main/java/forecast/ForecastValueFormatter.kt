package forecast

import app.chart2.ForecastData
import chart.formatter.LabelFormatter
import chart.axis2.AxisPosition
import app.chart3.ChartMetrics

/**
 * Labels the vertical axis with the rain unit, e.g. 2.5f with unit "mm" gives "2.5 mm". It throws
 * if rainChartDataSet is null.
 */
internal class ForecastValueFormatter(private val forecastData: ForecastData) :
    LabelFormatter<AxisPosition.Vertical.Start> {
    override fun format(value: Float, chartMetrics: ChartMetrics): CharSequence =
        "$value ${forecastData.rainChartDataSet!!.rainUnit}"
}
