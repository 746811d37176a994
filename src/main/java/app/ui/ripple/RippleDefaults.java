/*
 * Default ChoiceItem whose two methods each wrap their work in a replaceable group with a fixed
 * key and read the constant color Color2.DEFAULT. rippleAlpha chooses between the light and dark
 * presets based on that color's luminance, and defaultColor returns the color itself.
 */
package app.ui.ripple;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.graphics.Color2;
import app.graphics.ColorConverter;

/*
 * Default ripple color and alpha.
 */
public final class RippleDefaults implements ChoiceItem {
    /**
     * Shared instance; the class holds no state.
     */
    public static final  RippleDefaults DEFAULT = new RippleDefaults();

    /*
     * Picks the ripple alpha from the luminance of the default color.
     */
    @Override
    public RippleAlpha rippleAlpha(Composer $composer, int $changed) {
        // Every start call must be matched by endReplaceableGroup before returning, or the
        // composer's group nesting breaks.
        $composer.startReplaceableGroup(-1629816343);
        ComposerKt.Key key = ComposerKt.key;
        
        // A luminance strictly above 0.5 selects LightThemeRippleAlpha; a luminance of exactly 0.5
        // or lower selects the dark preset.
        RippleAlpha alpha = (ColorConverter.luminance(Color2.DEFAULT) > 0.5d ? 1 : 0) != 0 ? RippleAlphaDefaults.LightThemeRippleAlpha : RippleAlphaDefaults.DarkThemeRippleAlpha;
        
        $composer.endReplaceableGroup();
        return alpha;
    }

    @Override
    public long defaultColor_WaAFU9c(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(2042140174);
        ComposerKt.Key key = ComposerKt.key;
        long j = Color2.DEFAULT;
        ColorConverter.luminance(j);
        $composer.endReplaceableGroup();
        return j;
    }
}
