/*
 * Returns a new, empty WifiNetworkSpecifier.Builder for PanelWifiConnector.connect to fill in.
 */
package wifi;

import android.net.wifi.WifiNetworkSpecifier;

public final class WifiSpecifierFactory {

    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
