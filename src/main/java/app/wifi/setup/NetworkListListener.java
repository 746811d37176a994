/*
 * Events from the network list view: a network found or selected, cancel, and refresh.
 */
package app.wifi.setup;

import app.location.WifiNetwork;

public interface NetworkListListener {
    void onNetworkFound(WifiNetwork wifiNetwork);

    void onNetworkListCancel();

    void onNetworkSelected(String str);

    void onRefresh();
}
