package discovery;

import wifi.WifiConnectivity;

/**
 * Data structure which contains all parts needed to run the discovery.
 *
 */
public final class DiscoveryContext {

    public final WifiConnectivity context;

    /**
     * @param context   Wi-Fi connectivity helper
     */
    public DiscoveryContext(final WifiConnectivity context) {
        this.context = context;
    }
}
