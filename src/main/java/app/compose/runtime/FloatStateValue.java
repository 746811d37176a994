/*
 * A readable float state with an unboxed float accessor.
 */
package app.compose.runtime;

public interface FloatStateValue extends ReadableState<Float> {
    float floatValue();
}
