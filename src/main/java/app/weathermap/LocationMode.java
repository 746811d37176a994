package app.weathermap;

/**
 * State of the user's location on the weather map: not available, shown, or shown and followed
 * by the camera.
 */
public enum LocationMode {
    DISABLED,
    ENABLED,
    CENTERED
}
