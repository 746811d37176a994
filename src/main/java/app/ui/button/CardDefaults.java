/*
 * Supplies two fixed padding values and a color factory for cards. defaultColors lets the caller's
 * changed mask pick which of four colors come from the local ColorScheme, then builds the result
 * through x_2.a. It calls c.t at the start and c.H just before returning, so every path through
 * the body passes between those two calls.
 */
package app.ui.button;

import app.typography.ColorScheme;
import app.typography.ColorSchemeKeys;

import layout.g1_2;

import o1.a1_2;

import r0.q0_2;
import r0.x_2;

import app.compose.runtime.j_2;

public final class CardDefaults {
    public static final g1_2 horizontalPadding =
            new g1_2(32, 0, 32, 0);
    /**
     * Horizontal values are fixed at 8, while the other two are read from x_2.b.
     */
    public static final g1_2 compactPadding =
            new g1_2(8, x_2.b.b,
                    8, x_2.b.d);

    public static q0_2 defaultColors(long containerColor, long contentColor,
                                     long disabledContainerColor,
                                     long disabledContentColor,
                                     j_2 c, int changed) {
        // Each bit tested below stands for one color: 1 is container, 2 is content, 4 is disabled
        // container and 8 is disabled content. For example, changed = 5 replaces only
        // containerColor and disabledContainerColor, and keeps the two caller values.
        c.t(-1413783513);
        // Each set bit of the mask selects the theme default for that color.
        if ((changed & 1) != 0) {
            containerColor = ((ColorScheme) c.D(ColorSchemeKeys.localColorScheme)).buttonContainer;
        }
        if ((changed & 2) != 0) {
            contentColor = ((ColorScheme) c.D(ColorSchemeKeys.localColorScheme)).buttonContent;
        }
        if ((changed & 4) != 0) {
            // The disabled container color is derived from disabledBase with the factor 0.12f
            // rather than read directly.
            disabledContainerColor = a1_2.b(((ColorScheme) c.D(ColorSchemeKeys.localColorScheme)).disabledBase, 0.12f);
        }
        if ((changed & 8) != 0) {
            disabledContentColor = ((ColorScheme) c.D(ColorSchemeKeys.localColorScheme)).disabledContent;
        }
        q0_2 b2 = x_2.a(containerColor, contentColor, disabledContainerColor,
                disabledContentColor, c, 0, 0);
        c.H();
        return b2;
    }
}
