package app.graph2;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads a color attribute of the graph theme from a context's theme.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    /**
     * The color the theme gives to attr, 0 when the theme does not define it. A reference to a
     * color resource is followed.
     */
    public static int resolveColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }

    public static int resolveColor(Context context, int attr) {
        return resolveColorAttr(context, attr);
    }
}
