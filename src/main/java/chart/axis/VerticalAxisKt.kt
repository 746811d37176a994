/*
 * Builds the two vertical chart axes: one at the End position from an Axis.EndAxis and one at the
 * Start position from an Axis.StartAxis. Each function reads the axis style, falling back to a
 * default when it is null, and turns the label style into a text renderer using the current
 * context. It keeps the guideline and axis line only when the style enables them, and takes the
 * tick, tick length and rotation from the current chart style. One VerticalAxis is remembered
 * across recompositions, and its properties are reassigned on each composition.
 */
package chart.axis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.patrykandpatrick.vico.core.axis.vertical.VerticalAxis
import axis.AxisStyle
import axis.toTextRenderer
// The renamed Vico 1.x names: AxisPosition.Vertical.End / b_3 are AxisPosition.Vertical.End / Start (the
// positions of the Axis.EndAxis / StartAxis formatters), rv.a_2.b() the compose axisTickComponent,
// bw.b_2.b() the currentChartStyle, dw.a_2.b_2.a_3(0) an automatic size constraint, and the
// one-letter fields the axis's label, axisLine, tick, guideline, tickLengthDp, sizeConstraint,
// valueFormatter, labelRotationDegrees, titleComponent, title, itemPlacer and label positions.
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.Axis.SizeConstraint
import com.patrykandpatrick.vico.compose.axis.axisTickComponent
import com.patrykandpatrick.vico.compose.style.currentChartStyle

/**
 * アプリ用にスタイリングされた [VerticalAxis] を作成します。
 *
 * @see VerticalAxis
 */
@Composable
fun rememberStartAxis(axis: Axis.EndAxis): VerticalAxis<AxisPosition.Vertical.End> {
    // A null style on the axis falls back to a newly created default style.
    val axisStyle = axis.axisStyle ?: AxisStyle.Factory.create()
    val context = LocalContext.current
    val label =
        axisStyle.axisLabelStyle.toTextRenderer(
            context = context,
            semiBold = false,
        )
    // Null when showGuideline is false, so the axis draws no guideline.
    val guideline =
        if (axisStyle.showGuideline) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    // Null when showAxisLine is false, so no axis line is drawn.
    val line =
        if (axisStyle.showAxisLine) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    // The tick component and the tick length and rotation values are read during composition,
    // because axisTickComponent and currentChartStyle are composable reads.
    val title = axisTickComponent()
    val titleSize = currentChartStyle.axis.axisTickLength.value
    val lineThickness = currentChartStyle.axis.axisLabelRotationDegrees
    // remember has no keys, so one axis object lives for the whole composition, and the apply
    // block overwrites every property listed below on each recomposition.
    return remember {
        VerticalAxis.Builder<AxisPosition.Vertical.End>().build<AxisPosition.Vertical.End>()
    }.apply {
        this.label = label
        this.axisLine = line
        this.tick = title
        this.guideline = guideline
        this.valueFormatter = axis.valueFormatter
        this.tickLengthDp = titleSize
        this.sizeConstraint = SizeConstraint.Auto()
        this.horizontalLabelPosition = VerticalAxis.HorizontalLabelPosition.Outside
        this.verticalLabelPosition = VerticalAxis.VerticalLabelPosition.Center
        this.itemPlacer = axis.itemPlacer
        this.labelRotationDegrees = lineThickness
        // Both title fields are cleared, so no axis title is drawn.
        this.titleComponent = null
        this.title = null
    }
}

/**
 * Takes the same steps as rememberStartAxis, but for the Start position and an Axis.StartAxis
 * input, so an edit to one function usually belongs in both.
 */
@Composable
fun rememberEndAxis(axis: Axis.StartAxis): VerticalAxis<AxisPosition.Vertical.Start> {
    val axisStyle = axis.axisStyle ?: AxisStyle.Factory.create()
    val context = LocalContext.current
    val label =
        axisStyle.axisLabelStyle.toTextRenderer(
            context = context,
            semiBold = false,
        )
    val guideline =
        if (axisStyle.showGuideline) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    val line =
        if (axisStyle.showAxisLine) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    val title = axisTickComponent()
    val titleSize = currentChartStyle.axis.axisTickLength.value
    val lineThickness = currentChartStyle.axis.axisLabelRotationDegrees
    // The Builder type argument and the build type argument must both be Start to match the
    // declared return type.
    return remember {
        VerticalAxis.Builder<AxisPosition.Vertical.Start>().build<AxisPosition.Vertical.Start>()
    }.apply {
        this.label = label
        this.axisLine = line
        this.tick = title
        this.guideline = guideline
        this.valueFormatter = axis.valueFormatter
        this.tickLengthDp = titleSize
        this.sizeConstraint = SizeConstraint.Auto()
        this.horizontalLabelPosition = VerticalAxis.HorizontalLabelPosition.Outside
        this.verticalLabelPosition = VerticalAxis.VerticalLabelPosition.Center
        this.itemPlacer = axis.itemPlacer
        this.labelRotationDegrees = lineThickness
        this.titleComponent = null
        this.title = null
    }
}
