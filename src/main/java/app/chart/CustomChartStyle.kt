package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.typography.ColorSchemeKeys

/**
 * Chart axis colours and line thicknesses (the forecast charts' axis style; rememberChartConfig turns
 * it into the Vico chart style). The thicknesses are always the defaults, because no constructor sets
 * them. The Kotlin form of app/chart/CustomChartStyle.java, which holds the same fields as the packed
 * longs of the compiled Color class and reads the scheme through a hand-passed composer.
 */
data class CustomChartStyle(
    val axisLabelColor: Color,
    val axisLineColor: Color,
    val axisGuidelineColor: Color,
) {
    val axisLineThickness: Float = DefaultThickness
    val guidelineThickness: Float = DefaultGuidelineThickness

    object Factory {
        /**
         * Reads the colours from the current colour scheme. The guideline colour reuses the scheme's
         * line colour.
         */
        @Composable
        fun create(): CustomChartStyle = CustomChartStyle(
            ColorSchemeKeys.colorScheme.current.labelColor,
            ColorSchemeKeys.colorScheme.current.lineColor,
            ColorSchemeKeys.colorScheme.current.lineColor,
        )
    }

    companion object {
        const val DefaultThickness: Float = 1f

        /** Guidelines use the same thickness of 1 as axis lines. */
        const val DefaultGuidelineThickness: Float = DefaultThickness

        /** The style of the current colour scheme (Chart's default axis style). */
        @Composable
        fun rememberChartStyle(): CustomChartStyle = Factory.create()
    }
}
