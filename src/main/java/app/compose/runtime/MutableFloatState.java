/*
 * A float state whose generic accessors route through the unboxed float methods.
 */
package app.compose.runtime;

public interface MutableFloatState extends FloatStateValue, MutableState {
    void setFloatValue(float value);

    /**
     * Forwards to setFloatValue, so implementers only need to supply setFloatValue.
     */
    default void setFloat(float newFloat) {
        setFloatValue(newFloat);
    }

    default void setValue(Object value) {
        // Narrows any Number to float; a non-Number throws ClassCastException.
        setFloat(((Number) value).floatValue());
    }

    default Float getValue() {
        return Float.valueOf(floatValue());
    }

    @Override
    float floatValue();
}
