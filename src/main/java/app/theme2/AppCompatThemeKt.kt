/*
 * Reads colors and typography from a context's AppCompat theme into a ThemeParameters and wraps
 * the content with them. First the changed and defaults masks are folded into one dirty mask, and
 * defaulted arguments are filled in. The theme attributes are read only when the theme differs
 * from the one the composer remembers, and the result is stored with the composer. A null color or
 * typography part gives way to the value composer.D provides. Last, a restart block is registered
 * that calls the function again with the resolved values.
 */
package app.theme2

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import app.themeattrs.ThemeAttribute
import app.themeattrs.TypedArrayUtils
import e2.w0_2
import o1.a1_2
import o1.c1_2
import r0.a7_2
import r0.h0_2
import r0.i0_2
import r0.p0_2
import r0.v4_2
import r0.w4_2
import r0.x2_2
import r0.z6_2
import androidx.core.graphics.ColorUtils
import app.compose.runtime.j_2
import app.compose.runtime.k_2
import app.compose.runtime.m0_2
import app.compose.runtime.n2_2
import app.compose.runtime.p2_2
import app.compose.runtime.r2_2

/**
 * Shows [content] inside a material theme whose colors and typography are read from the
 * AppCompat theme of [context]. The last three parameters follow the composer calling
 * convention: the parent composer, the changed flags and the bit mask of defaulted arguments.
 */
public fun appCompatTheme(
    context: Context?,
    colors: Boolean,
    typography: Boolean,
    modifier: v4_2?,
    content: (j_2, Int) -> Unit,
    parent: j_2,
    changed: Int,
    defaults: Int
) {
    // dirty holds one three-bit slot per argument: 0xe for context, 0x70 for colors, 0x380 for
    // typography, 0x1c00 for the modifier and 0xe000 for content.
    var dirty: Int = changed
    val composer: k_2 = parent.g(684274148)
    val contextDefault = defaults and 1
    if (contextDefault != 0) {
        dirty = changed or 2
    }
    val colorsDefault = defaults and 2
    if (colorsDefault != 0) {
        // A defaulted argument puts 0x30 in its slot. Otherwise, unless the caller already filled
        // the slot, composer.a picks 32 or 16; for example, changed 0 and defaults 0 with
        // composer.a true gives 0x20.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.a(colors)) 32 else 16
    }
    val typographyDefault = defaults and 4
    if (typographyDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer.a(typography)) 256 else 128
    }
    var currentModifier: v4_2? = modifier
    if ((changed and 0x1c00) == 0) {
        // A modifier with defaults bit 8 set always gets 1024; composer.I is consulted only when
        // that bit is clear.
        dirty = dirty or if ((defaults and 8) == 0 && composer.I(modifier)) 2048 else 1024
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composer.x(content)) 16384 else 8192
    }
    var currentContext: Context? = context
    var useColors: Boolean = colors
    var useTypography: Boolean = typography
    // 0xb6db equals 9362 only when the slots hold 0x2, 0x10, 0x80, 0x400 and 0x2000: a defaulted
    // context with every other slot at its lower value (16, 128, 1024, 8192). With composer.h also
    // true, the whole body is skipped and only composer.C runs.
    if (contextDefault == 1 && (dirty and 0xb6db) == 9362 && composer.h()) {
        composer.C()
    } else {
        composer.x0()
        if ((changed and 1) != 0 && !composer.c0()) {
            composer.C()
            if (contextDefault != 0) {
                dirty = dirty and 0xe.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            // Defaulted arguments are filled here: context and modifier from composer.D, colors
            // and typography as true. So defaults 6 (bits 2 and 4) reads both colors and
            // typography from the theme.
            if (contextDefault != 0) {
                currentContext = composer.D(w0_2.b_4) as Context
                dirty = dirty and 0xe.inv()
            }
            if (colorsDefault != 0) {
                useColors = true
            }
            if (typographyDefault != 0) {
                useTypography = true
            }
            if ((defaults and 8) != 0) {
                currentModifier = composer.D(w4_2.a_5) as v4_2
                dirty = dirty and 0x1c00.inv()
            }
        }
        composer.W()
        val themedContext: Context = currentContext!!
        val theme: Resources.Theme = themedContext.theme

        // The theme attributes are read again only when the theme changes.
        composer.t(1157296644)
        val themeChanged: Boolean = composer.I(theme)
        var cached: Any? = composer.f0()
        // The attributes are read when composer.I reports the theme as changed or nothing is
        // stored yet (the stored value is j_2.a_2.a); otherwise the stored ThemeParameters is
        // reused.
        if (themeChanged || cached === j_2.a_2.a) {
            val typography2: z6_2?
            val colorScheme: h0_2?
            val a: TypedArray = themedContext.obtainStyledAttributes(ThemeAttrs.attrs)
            // Indexes refer to positions in ThemeAttrs.attrs. Without a value at index 9 the
            // function throws IllegalArgumentException before building anything.
            if (!a.hasValue(9)) {
                throw IllegalArgumentException(
                    "createAppCompatTheme requires the host context's theme to extend Theme.AppCompat"
                )
            }
            if (useColors) {
                // Index 8, true when unset, chooses i0_2.e or i0_2.c as the base scheme;
                // surfaceColor is taken from that base.
                val defaultColors: h0_2 = if (a.getBoolean(8, true)) {
                    i0_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095)
                } else {
                    i0_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095)
                }
                val primaryColor: Long = TypedArrayUtils.getColor(a, 5)
                val primaryVariantColor: Long = TypedArrayUtils.getColor(a, 6)
                val onPrimaryColor: Long = ThemeColors.onColorFor(primaryColor)
                val secondaryColor: Long = TypedArrayUtils.getColor(a, 3)
                val onSecondaryColor: Long = ThemeColors.onColorFor(secondaryColor)
                var textColor: Long = TypedArrayUtils.getColor(a, 1)
                // A text color other than a1_2.i is first passed through a1_2.b with 1.0f. A text
                // color equal to a1_2.i is never used for onSurface or onBackground.
                val unspecified: Long = a1_2.i
                if (textColor != unspecified) {
                    textColor = a1_2.b(textColor, 1.0f)
                }
                val surfaceColor: Long = defaultColors.i()
                // The text color is only used where it contrasts enough with the color below it.
                val onSurfaceColor: Long =
                    if (textColor != unspecified && ColorUtils.calculateContrast(c1_2.h(textColor), c1_2.h(surfaceColor)) >= 4.5) {
                        textColor
                    } else {
                        ThemeColors.onColorFor(surfaceColor)
                    }
                val backgroundColor: Long = TypedArrayUtils.getColor(a, 0)
                // Same rule as onSurface, applied against the background. At a contrast of 3.0
                // ThemeColors.onColorFor picks the color; at 4.5 or more the text color stays.
                val onBackgroundColor: Long =
                    if (textColor == unspecified || !(ColorUtils.calculateContrast(c1_2.h(textColor), c1_2.h(backgroundColor)) >= 4.5)) {
                        ThemeColors.onColorFor(backgroundColor)
                    } else {
                        textColor
                    }
                val errorColor: Long = TypedArrayUtils.getColor(a, 4)
                val onErrorColor: Long = ThemeColors.onColorFor(errorColor)
                colorScheme = h0_2.a(
                    defaultColors, primaryColor, primaryVariantColor, secondaryColor, secondaryColor,
                    backgroundColor, surfaceColor, errorColor, onPrimaryColor, onSecondaryColor,
                    onBackgroundColor, onSurfaceColor, onErrorColor, 4096
                )
            } else {
                colorScheme = null
            }

            if (useTypography) {
                val d: ThemeAttribute?
                d = TypedArrayUtils.getThemeAttribute(a, 7)
                    ?: TypedArrayUtils.getThemeAttribute(a, 2)
                typography2 = if (d != null) {
                    z6_2(d.value, null, null, null, null, null, null, 16382)
                } else {
                    null
                }
            } else {
                typography2 = null
            }

            val created = ThemeParameters(colorScheme, typography2)
            // Recycled only after both values are built, since building them reads from the array.
            a.recycle()
            composer.J0(created)
            cached = created
        }
        composer.V(false)
        val parameters = cached as ThemeParameters

        composer.t(-771108964)
        // The colors part is null when useColors is false, and the typography part is null when
        // useTypography is false or neither index gave an attribute. Either null falls back to the
        // value from composer.D.
        val themeColors: h0_2 = parameters.colors ?: composer.D(i0_2.a_5) as h0_2
        composer.V(false)
        composer.t(-771108899)
        val themeTypography: z6_2 = parameters.typography ?: composer.D(a7_2.b) as z6_2
        composer.V(false)
        val contentDirty = dirty
        // The flags passed below, ((dirty shr 3) and 0x380) or 0xc00, move the modifier slot
        // 0x1c00 down to 0x380; for example, 0x800 becomes 0x100.
        x2_2.a(
            themeColors,
            themeTypography,
            currentModifier,
            f1.b_2.b(composer, -568844616, { innerComposer: j_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.h()) {
                    innerComposer.C()
                } else {
                    // Otherwise d() of the scheme now in the composer is wrapped as a1_2 and
                    // handed with content to m0_2.a. (contentDirty shr 9) and 0x70 moves content's
                    // slot down, so 0x4000 becomes 0x20.
                    val contentColor: Long = (innerComposer.D(i0_2.a_5) as h0_2).d()
                    val values: Array<n2_2> = arrayOf(p0_2.a_5.b(a1_2(contentColor)))
                    m0_2.a(values, content, innerComposer, ((contentDirty shr 9) and 0x70) or 8)
                }
            }),
            composer,
            ((dirty shr 3) and 0x380) or 0xc00,
            0
        )
    }
    // The captured values are the ones after defaults were filled in. changed is passed with bit 1
    // set through r2_2.a, together with the same defaults.
    val scope: p2_2? = composer.Y()
    if (scope != null) {
        val restartContext = currentContext
        val restartColors = useColors
        val restartTypography = useTypography
        val restartModifier = currentModifier
        // Runs the function again when the scope is recomposed.
        scope.d = { innerComposer: j_2, _: Int ->
            appCompatTheme(
                restartContext, restartColors, restartTypography, restartModifier, content,
                innerComposer, r2_2.a(changed or 1), defaults
            )
        }
    }
}
