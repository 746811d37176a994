package unit

/**
 * Helpers for a thickness in dp kept as a float (AxisStyle.lineThickness): equality and text, as
 * Compose's Dp compares and prints its value.
 */
object Dimension {
    fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    fun format(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
