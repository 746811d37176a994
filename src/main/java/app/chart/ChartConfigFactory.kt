package app.chart

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * nhớ biểu đồ cấu hình
 *
 * @param chartStyle biểu đồ phối
 */
@Composable
fun rememberChartConfig(
    chartStyle: CustomChartStyle,
): bw.a_2 {
    val isDark = isSystemInDarkTheme()
    // Keyed on style and theme, so the config is rebuilt only when one of them changes.
    return remember(chartStyle, isDark) {
        // The palette follows the system dark-theme setting.
        val chartColors = if (isDark) cw.b_2.a_2.a else cw.b_2.b_3.a
        bw.a_2(
            bw.a_2.a_3(
                chartStyle.axisLabelColor,
                chartStyle.axisGuidelineColor,
                chartStyle.guidelineThickness,
                ww.g_2.c,
                chartStyle.axisLineColor,
                chartStyle.axisLineThickness,
                8261629
            ),
            bw.a_2.b_2(emptyList()),
            bw.a_2.c_2(emptyList()),
            bw.a_2.d_2(),
            Color(chartColors.b())
        )
    }
}
