/*
 * Formats start-axis values by looking each value up in a fixed map of value-to-label pairs.
 */
package app.chart2

import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter as LabelFormatter
import com.patrykandpatrick.vico.core.chart.values.ChartValues as ChartMetrics
import kotlin.math.roundToInt

class MappedLabelFormatter(private val labels: Map<Float, String>) : LabelFormatter<AxisPosition.Vertical.Start> {
    /**
     * Tries the exact key first, then the nearest integer; for example, 2.6 falls back to key 3.0.
     * A value with neither key gets an empty label.
     */
    override fun formatValue(value: Float, metrics: ChartMetrics): CharSequence =
            labels[value] ?: labels[value.roundToInt().toFloat()] ?: ""
}
