/*
 * Anything that can be marked invalid.
 */
package app.compose.runtime;

public interface Invalidatable {
    void invalidate();
}
