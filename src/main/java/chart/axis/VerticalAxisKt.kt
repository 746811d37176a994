package chart.axis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.patrykandpatrick.vico.core.axis.vertical.VerticalAxis
import axis.AxisLabelStyleFactory
import axis.AxisStyle

/**
 * アプリ用にスタイリングされた [VerticalAxis] を作成します。
 *
 * @see VerticalAxis
 */
@Composable
fun rememberStartAxis(axis: Axis.EndAxis): VerticalAxis<dw.f_2.b_2.a_2> {
    // A missing style falls back to the factory default, so later steps never see a null style.
    val axisStyle = axis.axisStyle ?: AxisStyle.Factory.create()
    val context = LocalContext.current
    val label =
        AxisLabelStyleFactory.createTextStyle(
            style = axisStyle.axisLabelStyle,
            context = context,
            isInverted = false,
        )
    // Guideline and axis line stay null when the style turns them off.
    val guideline =
        if (axisStyle.showGuideline) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    val line =
        if (axisStyle.showAxisLine) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    // These are read on every composition, so changes reach the remembered axis through apply
    // below.
    val title = rv.a_2.b()
    val titleSize = bw.b_2.b().a.v
    val lineThickness = bw.b_2.b().a.i
    // The axis is built once and kept across recompositions. Apply runs every time, so these
    // assignments follow the current axis and style.
    return remember {
        VerticalAxis.Builder<dw.f_2.b_2.a_2>(0).build<dw.f_2.b_2.a_2>()
    }.apply {
        this.c = label
        this.d = line
        this.e = title
        this.f = guideline
        this.i = axis.labelFormatter
        this.g = titleSize
        this.h = dw.a_2.b_2.a_3(0)
        this.o = VerticalAxis.b_3.Outside
        this.p = VerticalAxis.c_2.Center
        this.n = axis.itemPlacer
        this.j = lineThickness
        this.k = null
        this.l = null
    }
}

/**
 * Mirrors rememberStartAxis step for step. Only the parameter type and the type argument differ.
 */
@Composable
fun rememberEndAxis(axis: Axis.StartAxis): VerticalAxis<dw.f_2.b_2.b_3> {
    val axisStyle = axis.axisStyle ?: AxisStyle.Factory.create()
    val context = LocalContext.current
    val label =
        AxisLabelStyleFactory.createTextStyle(
            style = axisStyle.axisLabelStyle,
            context = context,
            isInverted = false,
        )
    val guideline =
        if (axisStyle.showGuideline) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    val line =
        if (axisStyle.showAxisLine) {
            AxisStyle.Factory.toLabelStyle(axisStyle)
        } else null
    val title = rv.a_2.b()
    val titleSize = bw.b_2.b().a.v
    val lineThickness = bw.b_2.b().a.i
    return remember {
        VerticalAxis.Builder<dw.f_2.b_2.b_3>(0).build<dw.f_2.b_2.b_3>()
    }.apply {
        this.c = label
        this.d = line
        this.e = title
        this.f = guideline
        this.i = axis.labelFormatter
        this.g = titleSize
        this.h = dw.a_2.b_2.a_3(0)
        this.o = VerticalAxis.b_3.Outside
        this.p = VerticalAxis.c_2.Center
        this.n = axis.itemPlacer
        this.j = lineThickness
        this.k = null
        this.l = null
    }
}
