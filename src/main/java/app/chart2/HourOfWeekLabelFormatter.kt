/*
 * Maps bottom-axis values of a chart to labels by indexing a list of strings, and wraps values
 * past the end back to the start.
 */
package app.chart2

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.chart.values.ChartValues as ChartMetrics
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter

class HourOfWeekLabelFormatter(
    private val hourOfWeek: List<String>,
) : LabelFormatter<AxisPosition.Horizontal.Bottom> {

    /**
     * toInt truncates, so 2.7 picks index 2; with 168 labels, 170 % 168 picks index 2. The list
     * must not be empty, because % by zero throws.
     */
    override fun formatValue(value: Float, metrics: ChartMetrics): CharSequence {
        // the labels cover seven days; wrap the value into the week
        val index = value.toInt() % hourOfWeek.size
        return hourOfWeek[index]
    }
}
