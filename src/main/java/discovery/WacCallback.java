package discovery;

/**
 * Callback used to report the progress of a WAC setup.
 *
 */
public interface WacCallback {

    /**
     * Device has been discovered.
     *
     * @param device the found device
     */
    void onDeviceFound(WacDevice device);

    /**
     * Setup error.
     *
     * @param error see WacError
     */
    void onWacError(WacError error);

    /**
     * Status update.
     *
     * @param code WAC status code
     */
    void onStatus(int code);
}
