package text.theme;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Follows the user's bold-text setting (Configuration.fontWeightAdjustment, Android 12 and later).
 */
final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /**
     * The typeface with its weight moved by the configuration's adjustment (kept within 1..1000),
     * or null when there is no adjustment to make.
     */
    static Typeface adjustForConfiguration(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && typeface != null) {
            int adjustment = configuration.fontWeightAdjustment;
            if (adjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && adjustment != 0) {
                int weight = Math.max(1, Math.min(1000, typeface.getWeight() + adjustment));
                return Typeface.create(typeface, weight, typeface.isItalic());
            }
        }
        return null;
    }
}
