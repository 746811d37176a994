package ui.marker

import androidx.compose.ui.graphics.Color

/**
 * Colours of a chart marker (the forecast line chart's min / max markers, MarkerDefaults.rememberMarker):
 * label text, label background, indicator and guideline. The radius is fixed at 8 for every instance.
 * The Kotlin form of ui/marker/MarkerStyle.java, which holds the same colours as the packed longs of
 * the compiled Color class, so that Kotlin callers can pass Colors.
 */
data class MarkerStyle(
    val labelColor: Color,
    val markerBackground: Color,
    val indicatorColor: Color,
    val guidelineColor: Color,
) {
    val markerRadius: Float = 8f
}
