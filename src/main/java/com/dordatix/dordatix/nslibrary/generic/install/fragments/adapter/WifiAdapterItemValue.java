package com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter;

import com.dordatix.libraries.base_install.install.types.WifiNetworkInfo;

/** A network the station saw: the list matches it back to the scan by its BSSID. */
public class WifiAdapterItemValue implements WifiAdapterItem {
    public final String bssid;
    public final String ssid;
    public final Integer signalLevel;

    public WifiAdapterItemValue(WifiNetworkInfo network) {
        this.bssid = network.bssid;
        this.ssid = network.ssid;
        this.signalLevel = network.signalLevel;
    }

    @Override
    public String getLabel() {
        return ssid;
    }
}
