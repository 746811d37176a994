package chart.axis

import app.strings.KeyFormatter
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

data class VerticalAxesScale(
    val minValue: Float,
    val maxValue: Float,
    val labels: List<LabelMark>,
) {
    // Lowers the minimum by 5 and spreads segmentCount labels over the range.
    constructor(
        minValue: Float,
        maxValue: Float,
        segmentCount: Int,
        unit: String?,
    ) : this(minValue - 5, maxValue + 0, computeLabels(minValue, maxValue, segmentCount, unit))

    data class LabelMark(
        val value: Float,
        val label: String,
    )

    private companion object {
        private fun computeLabels(
            minValue: Float,
            maxValue: Float,
            segmentCount: Int,
            unit: String?
        ): List<LabelMark> {

            // Must match the offset in the secondary constructor, so the first label sits on the
            // stored minimum.
            val minVal = minValue - 5
            val maxVal = maxValue + 0

            val range = maxVal - minVal
            // Guards the division by segmentCount1 and log10 of a non-positive interval below.
            if (range <= 0f || segmentCount < 2) return emptyList()

            // A fixed locale and no grouping keep labels like 1000 the same on every device.
            val f = NumberFormat.getNumberInstance(Locale.US).apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 1
                isGroupingUsed = false
            }

            val segmentCount1 = segmentCount - 1
            val rawInterval = range / segmentCount1
            // Example: min 5, max 100 and 5 segments give range 100, raw interval 25, magnitude
            // 100 and interval 25, so the labels run 0, 25, 50, 75, 100.
            val magnitude = 10f.pow(ceil(log10(rawInterval.toDouble())).toFloat())

            // First step of the power of ten divided by a nice factor that is at least the raw interval.
            val interval = listOf(5f, 4f, 2f, 1f, 0.5f, 0.2f, 0.1f)
                .firstNotNullOfOrNull { divisor ->
                    (magnitude / divisor).takeIf { it >= rawInterval }
                } ?: magnitude

            return buildList {
                var value = minVal
                repeat(segmentCount) {
                    // Snaps each value to the nearest 0.5, so 12.3 becomes 12.5.
                    val rounded = (value * 2).roundToInt().toFloat().let { it / 2f }
                    var display = f.format(rounded)
                    // Only the last label carries the unit.
                    if (it == segmentCount1 && unit != null) {
                        display = KeyFormatter.withUnit(display, unit)
                    }
                    add(LabelMark(rounded, display))
                    value += interval
                }
            }
        }
    }
}
