package app.chart.marker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import ui.marker.MarkerStyle
// The renamed Vico 1.x names (Vico's own marker recipe): xw.e_2(xw.a_2.a_3()) is a
// MarkerCorneredShape with fully rounded corners, dx.c_2 MutableDimensions, ww.a_2 a DashedShape,
// ww.g_2.b the pill shape, ww.f_2 a ShapeComponent, xv.a_2.d / a / c / b the compose textComponent /
// lineComponent / shapeComponent / overlayingComponent, ChartMarker Vico's MarkerComponent;
// o1.c1_2.h is toArgb.
import com.patrykandpatrick.vico.compose.component.lineComponent
import com.patrykandpatrick.vico.compose.component.overlayingComponent
import com.patrykandpatrick.vico.compose.component.shapeComponent
import com.patrykandpatrick.vico.compose.component.textComponent
import com.patrykandpatrick.vico.core.component.marker.MarkerComponent as ChartMarker
import com.patrykandpatrick.vico.core.component.shape.DashedShape
import com.patrykandpatrick.vico.core.component.shape.ShapeComponent
import com.patrykandpatrick.vico.core.component.shape.Shapes
import com.patrykandpatrick.vico.core.component.shape.cornered.Corner
import com.patrykandpatrick.vico.core.component.shape.cornered.MarkerCorneredShape
import com.patrykandpatrick.vico.core.dimensions.MutableDimensions

internal object MarkerDefaults {

    val labelShape = MarkerCorneredShape(Corner.FullyRounded)
    val labelPadding = MutableDimensions(8f, 4f, 8f, 4f)
    val indicatorInnerPadding = 5f
    val indicatorOuterPadding = 10f
    val guidelineThickness = 1f
    val guidelineShape = DashedShape(Shapes.pillShape, 4f, 4f, DashedShape.FitStrategy.Resize)

    @Composable
    fun rememberMarker(
        markerStyle: MarkerStyle,
    ): ChartMarker {
        // Keyed on backgroundColor, so the label background is rebuilt only when that color
        // changes.
        val labelBackground = remember(markerStyle.markerBackground) {
            ShapeComponent(labelShape, markerStyle.markerBackground.toArgb())
        }
        val label = textComponent(
            color = markerStyle.labelColor,
            background = labelBackground,
            lineCount = 1,
            padding = labelPadding,
        )
        val formatter = MarkerValueFormatter(markerStyle.labelColor)
        val guideline = lineComponent(
            color = markerStyle.guidelineColor,
            thickness = guidelineThickness.dp,
            shape = guidelineShape,
        )

        // Three layered components of the same color form the indicator
        val indicatorInnerComponent = shapeComponent(Shapes.pillShape, markerStyle.indicatorColor)
        val indicatorCenterComponent = shapeComponent(Shapes.pillShape, markerStyle.indicatorColor)
        val indicatorOuterComponent = shapeComponent(Shapes.pillShape, markerStyle.indicatorColor)
        // The center component wraps the inner one with 5f padding, and the outer component wraps
        // that pair with 10f padding.
        val indicator = overlayingComponent(
            indicatorOuterComponent,
            overlayingComponent(indicatorCenterComponent, indicatorInnerComponent, indicatorInnerPadding.dp),
            indicatorOuterPadding.dp
        )

        // The marker is rebuilt only when label, indicator or guideline differ from the previous
        // composition. The formatter comes from the composition that built it.
        return remember(label, indicator, guideline) {
            ChartMarker(label, indicator, guideline).apply {
                labelFormatter = formatter
                indicatorSizeDp = 8f
            }
        }
    }
}
