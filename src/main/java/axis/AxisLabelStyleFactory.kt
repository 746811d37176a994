package axis

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.Composable
// The renamed Vico 1.x names: the text renderer is Vico's TextComponent, built by its compose
// textComponent; the theme's typeface is the current chart style's axis label typeface.
import com.patrykandpatrick.vico.core.component.text.TextComponent as TextLayoutRenderer
import com.dordatix.dordatix.R
import perf.tasks.FontLoader
import com.patrykandpatrick.vico.compose.component.textComponent as createTextStyle
import com.patrykandpatrick.vico.compose.style.currentChartStyle

@Composable
fun AxisLabelStyle.toTextRenderer(
    context: Context,
    semiBold: Boolean = false
): TextLayoutRenderer {
    // Semi-bold loads the semi-bold font, otherwise the medium one; color and size come from this
    // style.
    val typeface: Typeface? = FontLoader.load(
        if (semiBold) R.font.proxima_nova_semi_bold else R.font.proxima_nova_medium,
        context
    )
    // Falls back to the theme's typeface when the font resource can't be loaded.
    return createTextStyle(
        this.textColor,
        this.textSize,
        typeface = typeface ?: currentChartStyle.axis.axisLabelTypeface
    )
}
