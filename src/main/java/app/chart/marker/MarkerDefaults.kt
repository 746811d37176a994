package app.chart.marker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.marker.MarkerStyle
import o1.c1_2
import ww.g_2

internal object MarkerDefaults {

    val labelShape = xw.e_2(xw.a_2.a_3())
    val labelPadding = dx.c_2(8f, 4f, 8f, 4f)
    val indicatorInnerPadding = 5f
    val indicatorOuterPadding = 10f
    val guidelineThickness = 1f
    val guidelineShape = ww.a_2(g_2.b, 4f, 4f, ww.a_2.a_3.Resize)

    @Composable
    fun rememberMarker(
        markerStyle: MarkerStyle,
    ): ChartMarker {
        // Keyed on backgroundColor, so the label background is rebuilt only when that color
        // changes.
        val labelBackground = remember(markerStyle.backgroundColor) {
            ww.f_2(labelShape, c1_2.h(markerStyle.backgroundColor))
        }
        val label = xv.a_2.d(
            markerStyle.textColor,
            0L,
            labelBackground,
            null,
            1,
            labelPadding,
            null,
            null,
            null
        )
        val formatter = MarkerValueFormatter(markerStyle.textColor)
        val guideline = xv.a_2.a(
            guidelineThickness,
            0f,
            120,
            markerStyle.guidelineColor,
            0L,
            guidelineShape,
            null,
            null
        )

        // Three layered components of the same color form the indicator
        val indicatorInnerComponent = xv.a_2.c(g_2.b, markerStyle.indicatorColor)
        val indicatorCenterComponent = xv.a_2.c(g_2.b, markerStyle.indicatorColor)
        val indicatorOuterComponent = xv.a_2.c(g_2.b, markerStyle.indicatorColor)
        // The center component wraps the inner one with 5f padding, and the outer component wraps
        // that pair with 10f padding.
        val indicator = xv.a_2.b(
            indicatorOuterComponent,
            xv.a_2.b(indicatorCenterComponent, indicatorInnerComponent, indicatorInnerPadding),
            indicatorOuterPadding
        )

        // The marker is rebuilt only when label or guideline differ from the previous composition.
        // Indicator and formatter come from the composition that built it.
        return remember(label, guideline) {
            ChartMarker(label, indicator, guideline).apply {
                valueFormatter = formatter
                indicatorSize = 8f
            }
        }
    }
}
