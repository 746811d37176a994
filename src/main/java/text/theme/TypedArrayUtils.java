/*
 * Reads colors, dimensions and drawables from styled attribute arrays. The color and drawable
 * helpers prefer loading the referenced resource through ContextCompat or AppCompatResources, and
 * fall back to the array's own getter for literal values or when that load returns null.
 */
package text.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.ContextCompat;

public final class TypedArrayUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            // A resource id lets ContextCompat load a color state list resource; a literal color
            // has id 0 and goes to the array's own reader.
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintArray, int i) {
        // Same lookup as getColorStateList, but the checks run on the wrapped TypedArray while the
        // fallback goes through the TintTypedArray.
        TypedArray typedArray = tintArray.getWrappedTypeArray();
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintArray.getColorStateList(i);
    }

    public static int getDimensionPixelSize(
            Context context, TypedArray typedArray, int index, int fallbackValue) {
        TypedValue typedValue = new TypedValue();
        // A TYPE_ATTRIBUTE value is a theme attribute reference that must be resolved against the
        // theme
        boolean isThemeReference = typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE;
        // Plain dimensions and direct references resolve through the array itself.
        if (!isThemeReference) {
            return typedArray.getDimensionPixelSize(index, fallbackValue);
        }
        TypedArray obtainStyledAttributes =
                context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, fallbackValue);
        // Recycled so the platform can reuse the styled array.
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static Drawable getDrawable(Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return array.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
