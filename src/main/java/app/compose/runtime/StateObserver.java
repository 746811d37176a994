/*
 * Receives reads and writes of state objects.
 */
package app.compose.runtime;

public interface StateObserver {
    void onRead(StateObject<?> value);

    void onWrite(StateObject<?> value);
}
