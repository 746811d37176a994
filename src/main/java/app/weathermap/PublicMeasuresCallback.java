package app.weathermap;

/**
 * Told when a public station was opened or registered from the weather map: whether it failed, and
 * whether the map should close.
 */
public interface PublicMeasuresCallback {

    void onResult(boolean hasError, boolean shouldClose);

    default void onComplete(boolean hasError, boolean shouldClose) {
        onResult(hasError, shouldClose);
    }
}
