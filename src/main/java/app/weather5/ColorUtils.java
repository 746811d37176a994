/*
 * Static helpers for color math and theme color lookup, plus a string interleaving helper. The
 * alpha helpers scale an existing alpha channel rather than replace it. The lookups resolve a
 * theme attribute to either a color resource or an inline color value.
 */
package app.weather5;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.markers.TypeMarker;

public final class ColorUtils implements TypeMarker {
    /**
     * Scales the color's own alpha by alpha/255 with integer division; a color alpha of 200 and an
     * alpha of 128 give 25600/255 = 100.
     */
    public static int withAlpha(int color, int alpha) {
        int alpha2 = Color.alpha(color);
        int alpha3 = (alpha2 * alpha) / 255;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha3);
    }

    public static int resolveColor(int attr, View view) {
        Context context = view.getContext();

        int data;
        TypedValue attrValue = com.google.android.material.resources.MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attr,
                view.getClass().getCanonicalName());
        // A non-zero resourceId means the attribute points at a color resource, which is looked
        // up; otherwise data holds the color itself. The lookup above throws when the theme does
        // not define attr.
        if (attrValue.resourceId != 0) {
            data = androidx.core.content.ContextCompat.getColor(context, attrValue.resourceId);
        }
        else {
            data = attrValue.data;
        }
        return data;
    }

    /**
     * colorId is returned as the color itself when attr does not resolve, so callers pass a color
     * value, not a resource id.
     */
    public static int resolveColorAttr(Context context, int attr, int colorId) {
        int color;
        TypedValue typedValue = com.google.android.material.resources.MaterialAttributes.resolve(context, attr);
        Integer data = null;
        if (typedValue != null) {
            if (typedValue.resourceId != 0) {
                data = androidx.core.content.ContextCompat.getColor(context, typedValue.resourceId);
            } else {
                data = typedValue.data;
            }
        }
        if (data != null) {
            color = data;
        } else {
            color = colorId;
        }
        return color;
    }

    public static boolean isLightColor(int color) {
        // Zero is checked first, so fully transparent black reports dark; otherwise a luminance
        // above 0.5 counts as light, as with white at 1.0.
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int blendColor(float alpha, int backgroundColor, int foregroundColor) {
        int alpha2 = Color.alpha(foregroundColor);
        // The foreground alpha is multiplied by the fraction and rounded, so 255 with 0.5 gives
        // 128, and the result is then composited over the background.
        int newAlpha = Math.round(alpha2 * alpha);
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(foregroundColor, newAlpha), backgroundColor);
    }

    // Alternates the characters of both strings, starting with the first one
    public static String interleave(String firstCharString, String secondCharString) {
        int diff = firstCharString.length() - secondCharString.length();
        // The first string must be as long as the second or one character longer; "abc" and "xy"
        // give "axbyc", while "ab" and "xyz" throw.
        if (diff >= 0 && diff <= 1) {
            StringBuilder builder = new StringBuilder(firstCharString.length() + secondCharString.length());
            for (int index = 0; index < firstCharString.length(); index++) {
                builder.append(firstCharString.charAt(index));
                if (secondCharString.length() > index) {
                    builder.append(secondCharString.charAt(index));
                }
            }
            return builder.toString();
        } else {
            throw new IllegalArgumentException("Invalid input received");
        }
    }
}
