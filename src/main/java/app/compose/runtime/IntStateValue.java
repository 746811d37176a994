/*
 * A readable int state with an unboxed int accessor.
 */
package app.compose.runtime;

public interface IntStateValue extends ReadableState<Integer> {
    int intValue();
}
