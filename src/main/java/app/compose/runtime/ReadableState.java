/*
 * Anything exposing a current value.
 */
package app.compose.runtime;

public interface ReadableState<T> {
    T getValue();
}
