/*
 * Supplies ripple defaults through one shared instance. The default color is read from the primary
 * color local through the composer, and the ripple alpha is a fixed default value. Each method
 * opens a replaceable group with its own key and closes it before returning. Without that closing
 * call, the composer's group nesting would be left unbalanced.
 */
package ui.theme2;

import app.compose.runtime.Composer;
import app.compose.runtime.ThemeDefaults;
import app.ui.ripple.RippleAlpha;
import app.ui.ripple.RippleDefaults;
import graphics.Color2;

public final class ButtonColors implements RippleDefaults {

    public static final ButtonColors INSTANCE = new ButtonColors();

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int changed) {
        composer.startReplaceableGroup(-2059468846);
        ThemeDefaults.ThemeKey themeKey = ThemeDefaults.themeKey;
        // The value is read from the composition, so it follows whatever primary color the
        // surrounding composition provides.
        final long defaultColor = ((Color2) composer.consume(ColorLocals.primaryColorLocal)).value;
        composer.endReplaceableGroup();
        return defaultColor;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(1285764247);
        ThemeDefaults.ThemeKey themeKey = ThemeDefaults.themeKey;
        final RippleAlpha rippleColor = RippleAlphaDefaults.defaultAlpha;
        composer.endReplaceableGroup();
        return rippleColor;
    }
}
