/*
 * Decides whether two values count as equal.
 */
package app.compose.runtime;

public interface EqualityPolicy<T> {
    boolean isEqual(T a, T b);
}
