/*
 * Holds the theme-derived colors and typography; a null part means none was built.
 */
package app.theme2

import r0.h0_2
import r0.z6_2

public data class ThemeParameters(
    val colors: h0_2?,
    val typography: z6_2?,
)
