/*
 * Shared Typography instance for the theme, created once with the no-argument constructor.
 */
package ui.theme2;

import text.Typography;

public final class ThemeTypography {

    public static final Typography typography = new Typography();

}
