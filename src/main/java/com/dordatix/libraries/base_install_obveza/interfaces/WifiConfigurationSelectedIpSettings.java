package com.dordatix.libraries.base_install_obveza.interfaces;

/**
 * Keys of the static IP settings in the maps exchanged with the station (the static-IP request
 * that StaticIpSubmitRunnable sends, the network element of the open-session answer), beside
 * WifiConfigurationSelectedWiFi's keys of the Wi-Fi itself; InstallationStorage keeps one.
 * The KEY_* names are the same keys under the names the open-session reader uses.
 */
public class WifiConfigurationSelectedIpSettings {
    public static final String IP_ADDRESS = "ip_address";
    public static final String NETMASK = "netmask";
    public static final String GATEWAY = "gateway";
    public static final String DNS1 = "dns1";
    public static final String DNS2 = "dns2";

    public static final String KEY_IP_ADDRESS = IP_ADDRESS;
    public static final String KEY_NETMASK = NETMASK;
    public static final String KEY_GATEWAY = GATEWAY;
    public static final String KEY_DNS_PRIMARY = DNS1;
    public static final String KEY_DNS_SECONDARY = DNS2;
}
