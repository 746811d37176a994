/*
 * Re-exports five palette color tokens under theme-level names, each a static reference to the
 * ColorPalette entry of the same name.
 */
package ui.theme2;

import palette.ColorPalette;
import tokens.ColorToken;

public final class ColorTokens {

    public static final ColorToken primary = ColorPalette.primary;

    public static final ColorToken secondary = ColorPalette.secondary;

    public static final ColorToken tertiary = ColorPalette.tertiary;

    public static final ColorToken surface = ColorPalette.surface;

    public static final ColorToken background = ColorPalette.background;

}
