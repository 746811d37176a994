/*
 * Looks up attributes in a context's theme, offering a nullable lookup, a boolean read with a
 * default, and a variant that throws when the theme lacks the attribute.
 */
package text.theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    public static TypedValue resolveThemeAttribute(int attrRes, Context context) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, references are followed to the final value; null means the
        // theme does not define the attribute.
        if (context.getTheme().resolveAttribute(attrRes, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttribute(attr, context);
        // The default is also used when the attribute resolves to a non-boolean type; any non-zero
        // data counts as true.
        return (typedValue == null || typedValue.type != TypedValue.TYPE_INT_BOOLEAN) ? defaultValue : typedValue.data != 0;
    }

    public static TypedValue getThemeAttributeOrThrow(Context context, int attributeResId, String attributeNameString) {
        TypedValue resolvedAttribute = resolveThemeAttribute(attributeResId, context);
        if (resolvedAttribute != null) {
            return resolvedAttribute;
        }
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        attributeNameString, context.getResources().getResourceName(attributeResId)));
    }
}
