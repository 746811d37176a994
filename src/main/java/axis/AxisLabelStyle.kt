package axis

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * Text size and colour of a chart axis's labels (AxisStyle.axisLabelStyle; toTextRenderer turns it
 * into the axis's text component). The Kotlin form of axis/AxisLabelStyle.java, which holds the same
 * two values as the raw longs of the compiled value classes, so that Kotlin callers can pass a
 * TextUnit and a Color by name. Two styles are equal when size and colour are.
 */
data class AxisLabelStyle(
    val textSize: TextUnit,
    val textColor: Color,
)
