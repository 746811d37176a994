/*
 * Callbacks fired at the start, flush and end of a batch of changes.
 */
package app.compose.runtime;

public interface ChangeCallbacks {
    void onEnd();

    void onFlush();

    void onStart();
}
