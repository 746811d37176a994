package app.typography

import app.runtime.compositionLocalOf
import app.text.FontFamily
import app.text.TextStyle

/**
 * Value used when no typography is provided higher up.
 */
internal val DefaultNuiTypography = compositionLocalOf { NuiTypography() }

/**
 * Keeps a family the style already sets; fills in only when it is null.
 */
internal fun TextStyle.withFallbackFontFamily(fontFamily: FontFamily): TextStyle {
    return if (spanStyle.fontFamily != null) this else copy(fontFamily = fontFamily)
}
