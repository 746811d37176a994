/*
 * Copies every AxisSettings field onto a ChartAxis, overwriting its current values, including
 * behavior, which settings always hold as a default Unbounded.
 */
package chart.axis2

fun <Position: AxisPosition> ChartAxis.AxisSettings<Position>.applyTo(
    axis: ChartAxis<Position>,
) {
    axis.startLabel = startLabel
    axis.centerLabel = centerLabel
    axis.endLabel = endLabel
    axis.labelPaint = labelPaint
    axis.centerOffset = centerOffset
    axis.labelFormatter = labelFormatter
    axis.behavior = behavior
    axis.titlePaint = titlePaint
    axis.title = title
    axis.padding = padding
}
