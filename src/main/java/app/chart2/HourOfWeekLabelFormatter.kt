package app.chart2

import app.chart3.ChartMetrics
import app.chart.label.LabelFormatter

internal class HourOfWeekLabelFormatter(
    private val hourOfWeek: List<String>,
) : LabelFormatter {

    override fun format(value: Float, metrics: ChartMetrics): CharSequence {
        // the labels cover seven days; wrap the value into a single day
        val index = value.toInt() % (hourOfWeek.size / 7)
        return hourOfWeek[index]
    }
}
