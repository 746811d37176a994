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
    default void onDeviceFound(WacDevice device) {
        // The product is configured and found on the requested network: its address and its
        // name (the BSSID the flow read from its access point, i.e. the device's MAC address).
        onSuccess(device.address, device.name);
    }

    /**
     * Setup error.
     *
     * @param error see WacError
     */
    default void onWacError(WacError error) {
        onError(error);
    }

    /**
     * Status update.
     *
     * @param code WAC status code
     */
    default void onStatus(int code) {
        onStep(code);
    }

    /**
     * The same three reports in the form the WAC install step's listener (app.wac.WacEventListener)
     * takes them: a progress step, the configured device (address, MAC address), an error.
     */
    default void onStep(int code) {
    }

    default void onSuccess(java.net.InetAddress address, String deviceMacAddress) {
    }

    default void onError(WacError error) {
    }
}
