/*
 * Callbacks for an object being remembered, forgotten or abandoned.
 */
package app.compose.runtime;

public interface RememberObserver {
    void onAbandoned();

    void onForgotten();

    void onRemembered();
}
