package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Resolves theme attributes of a context into colors, drawables and resource ids.
 */
public final class ThemeUtils {
    public static int resolveColor(Context context, int id, int i) {
        TypedValue value = new TypedValue();
        // If the attribute resolves, its resourceId is loaded as a color; otherwise the color
        // resource i is used as the fallback.
        return context.getTheme().resolveAttribute(id, value, true) ? ContextCompat.getColor(context, value.resourceId) : ContextCompat.getColor(context, i);
    }

    public static Drawable resolveDrawable(int i, Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{i});
        // getDrawable returns null when the attribute has no value.
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        // Recycling must come after the read, and the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
        return drawable;
    }

    public static int resolveResourceId(Context context, int i2, int defaultValue) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{i2});
        // defaultValue is returned when the attribute is not set or does not name a resource.
        int resourceId = obtainStyledAttributes.getResourceId(0, defaultValue);
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
