package axis

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import chart.style.TextLayoutRenderer
import com.dordatix.dordatix.R
import perf.tasks.FontLoader
import text.style.createTextStyle
import theme.ThemeTokens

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
        typeface ?: ThemeTokens.current().fonts.typeface
    )
}
