package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.data.Wifi;

/**
 * Answers of the Wi-Fi list screen: a network picked from the list, a network name typed by hand
 * (to probe), a new search, or back.
 */
public interface WifiSelectionListener {

    void onWifiSelected(Wifi wifi);

    /** A network entered by its SSID, which the product probes before joining. */
    void onSsidToProbe(String networkID);

    void onSearchWifi();

    void onBackRequested();

    default void onManualNetworkEntered(String ssid) {
        onSsidToProbe(ssid);
    }

    default void onRefreshRequested() {
        onSearchWifi();
    }

    default void onBack() {
        onBackRequested();
    }
}
