/*
 * Two static helpers. castComponent unwraps component holders until it reaches a component marker,
 * then casts that to the requested class. formatToString renders a float rounded to one decimal
 * place.
 */
package geometry;

import injection.ComponentHolder;
import component.ComponentMarker;

import app.markers.TypeMarker;

public final class ComponentHolderUtil implements TypeMarker {

    public static Object castComponent(Class clazz, Object holder) {
        if (holder instanceof ComponentMarker) {
            return clazz.cast(holder);
        }
        if (!(holder instanceof ComponentHolder)) {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    holder.getClass(), ComponentMarker.class, ComponentHolder.class));
        }
        // Recurses on the generated component, unwrapping one holder level per call until a marker
        // is found or the type check throws.
        return castComponent(clazz, ((ComponentHolder) holder).generatedComponent());
    }

    public static final String formatToString(float value) {
        // Always 1, so the factor is 10. For example, 2.36 scales to 23.6, truncates to 23, and
        // the fraction 0.6 rounds it up to 24, giving 2.4.
        int positiveDecimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0F, positiveDecimals);
        float scaled = value * factor;
        int roundedNumber = (int) scaled;
        float floatResult = (scaled - roundedNumber >= 0.5F ? roundedNumber + 1 : roundedNumber) / factor;

        // positiveDecimals is 1 here, so the float form such as "2.4" is returned.
        return positiveDecimals > 0 ? String.valueOf(floatResult) : String.valueOf((int) floatResult);
    }
}
