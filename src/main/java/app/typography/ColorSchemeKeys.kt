package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours of the app's Compose screens (forecast screen, tabs, title bars, chart axes), light or
 * dark. The screens read the one scheme under several names: ColorSchemeKeys.current,
 * ColorSchemeKeys.LocalColorScheme / localColorScheme / localColors / colorScheme, LocalColorScheme,
 * and (by import) LocalAppColors; textColor/primaryText, lineColor/axisColor/dividerColor and
 * labelColor/axisLabelColor are the same colours under the names their readers use. The values are
 * the nui greys and accent of ColorPalette.
 */
@Immutable
class ColorScheme(
    val isDark: Boolean,
    val background: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val tertiaryText: Color,
    val lineColor: Color,
    val labelColor: Color,
    val accent: Color,
    val outline: Color,
) {
    val textColor: Color get() = primaryText
    val textPrimary: Color get() = primaryText
    val onBackground: Color get() = primaryText
    val primary: Color get() = accent
    val axisColor: Color get() = lineColor
    val dividerColor: Color get() = lineColor
    val axisLabelColor: Color get() = labelColor
    val appBarBackground: Color get() = background
    val panelColor: Color get() = background

    /** The packed colours for the Java readers (CustomChartStyle), as ColorPalette keeps them. */
    @get:JvmName("labelColorValue")
    val labelColorValue: Long get() = labelColor.value.toLong()
    @get:JvmName("lineColorValue")
    val lineColorValue: Long get() = lineColor.value.toLong()

    companion object {
        val Light = ColorScheme(
            isDark = false,
            background = Color(0xFFFFFFFF),
            primaryText = Color(0xFF03080F),
            secondaryText = Color(0xFF68718C),
            tertiaryText = Color(0xFF424B61),
            lineColor = Color(0xFFE0E3EB),
            labelColor = Color(0xFF68718C),
            accent = Color(0xFF4078F8),
            outline = Color(0xFFA1A9BF),
        )
        val Dark = ColorScheme(
            isDark = true,
            background = Color(0xFF0A0C0F),
            primaryText = Color(0xFFFFFFFF),
            secondaryText = Color(0xFFA7B0CC),
            tertiaryText = Color(0xFFD6DAE7),
            lineColor = Color(0xFF2A2D36),
            labelColor = Color(0xFF778199),
            accent = Color(0xFF4078F8),
            outline = Color(0xFF3A404D),
        )
    }
}

/** The current colour scheme; the light one unless a theme provides another. */
object ColorSchemeKeys {
    @JvmField
    val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { ColorScheme.Light }

    @JvmField
    val colorScheme: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

    val localColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalColorScheme

    val localColors: ProvidableCompositionLocal<ColorScheme> get() = LocalColorScheme

    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
}

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = ColorSchemeKeys.LocalColorScheme

/** The selected tab's fill (app.tabs.Tabs) and the text on it, in the light and the dark scheme. */
val AccentLight: Color = ColorScheme.Light.accent
val AccentDark: Color = ColorScheme.Dark.accent
val OnAccentLight: Color = Color(0xFFFFFFFF)
val OnAccentDark: Color = Color(0xFFFFFFFF)

/**
 * The ColorPalette colours that the Compose charts pass as Colors (ColorPalette keeps them as packed
 * longs for the Java readers).
 */
object NuiPalette {
    val palette24: Color = Color(ColorPalette.palette24.toULong())
    val palette25: Color = Color(ColorPalette.palette25.toULong())
    val palette30: Color = Color(ColorPalette.palette30.toULong())
    val palette31: Color = Color(ColorPalette.palette31.toULong())
    val palette34: Color = Color(ColorPalette.palette34.toULong())
    val palette35: Color = Color(ColorPalette.palette35.toULong())
    val palette40: Color = Color(ColorPalette.palette40.toULong())
    val palette41: Color = Color(ColorPalette.palette41.toULong())
}
