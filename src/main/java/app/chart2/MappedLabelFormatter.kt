package app.chart2

import chart.axis2.AxisPosition
import app.chart.format.LabelFormatter
import app.chart3.ChartMetrics
import kotlin.math.roundToInt

class MappedLabelFormatter(private val labels: Map<Float, String>) : LabelFormatter<AxisPosition.Vertical.Start> {
    /**
     * Tries the exact key, then the rounded value (2.4 finds 2.0), else empty text.
     */
    override fun invoke(value: Float, metrics: ChartMetrics): CharSequence =
            labels[value] ?: labels[value.roundToInt().toFloat()] ?: ""
}
