package com.dordatix.libraries.base_install.install.types;

/**
 * A Wi-Fi network the station saw in its scan (the legacy installer's network list). The optional
 * parts are null when the station's answer did not carry them: security (no security information:
 * the network cannot be joined from the list), openNetwork (set only for an open network) and wep
 * (set only for a WEP network, whose key is formatted apart).
 */
public class WifiNetworkInfo {
    public String ssid;
    public String bssid;
    public Integer signalLevel;
    /** The security mode number the station takes back in a join request. */
    public Integer securityMode;
    public String security;
    public Boolean openNetwork;
    public Boolean wep;

    @Override
    public String toString() {
        return "WifiNetworkInfo{ssid=" + ssid + ", bssid=" + bssid + ", signalLevel=" + signalLevel + ", securityMode=" + securityMode + "}";
    }
}
