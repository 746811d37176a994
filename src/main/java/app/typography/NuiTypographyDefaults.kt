/*
 * Supplies the default NuiTypography as a composition local, and a helper that sets a style's font
 * family only when it has none.
 */
package app.typography

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.TextStyle

internal val DefaultNuiTypography = compositionLocalOf { NuiTypography() }

internal fun TextStyle.withFallbackFontFamily(fontFamily: FontFamily): TextStyle {
    return if (this.fontFamily != null) this else copy(fontFamily = fontFamily)
}
