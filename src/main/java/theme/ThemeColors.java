package theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours read from the current theme.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /**
     * The colour of theme attribute attr (references followed); when the theme lacks it, the colour
     * resource defaultColorRes.
     */
    public static int resolveColor(Context context, int attr, int defaultColorRes) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            if (typedValue.resourceId != 0) {
                return ContextCompat.getColor(context, typedValue.resourceId);
            }
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return typedValue.data;
            }
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }
}
