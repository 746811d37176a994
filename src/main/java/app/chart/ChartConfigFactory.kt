package app.chart

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
// The renamed Vico 1.x names: bw.a_2 is the compose ChartStyle (a_3 its Axis, b_2 ColumnChart,
// c_2 LineChart, d_2 Marker), cw.b_2.a_2 / b_3 Vico's DefaultColors.Dark / Light (b() the elevation
// overlay colour), ww.g_2.c the rectangle shape.
import com.patrykandpatrick.vico.compose.style.ChartStyle
import com.patrykandpatrick.vico.core.DefaultColors
import com.patrykandpatrick.vico.core.component.shape.Shapes

/**
 * nhớ biểu đồ cấu hình
 *
 * @param chartStyle biểu đồ phối
 */
@Composable
fun rememberChartConfig(
    chartStyle: CustomChartStyle,
): ChartStyle {
    val isDark = isSystemInDarkTheme()
    // Keyed on style and theme, so the config is rebuilt only when one of them changes.
    return remember(chartStyle, isDark) {
        // The palette follows the system dark-theme setting.
        val chartColors = if (isDark) DefaultColors.Dark else DefaultColors.Light
        ChartStyle(
            ChartStyle.Axis(
                axisLabelColor = chartStyle.axisLabelColor,
                axisGuidelineColor = chartStyle.axisGuidelineColor,
                axisGuidelineWidth = chartStyle.guidelineThickness.dp,
                axisGuidelineShape = Shapes.rectShape,
                axisLineColor = chartStyle.axisLineColor,
                axisLineWidth = chartStyle.axisLineThickness.dp,
            ),
            ChartStyle.ColumnChart(emptyList()),
            ChartStyle.LineChart(emptyList()),
            ChartStyle.Marker(),
            Color(chartColors.elevationOverlayColor)
        )
    }
}
