package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types;

/**
 * The Wi-Fi network a device reports in its open session: SSID, security code, password,
 * channel, signal, the static IP settings (null when it uses DHCP) and its options. Every field
 * may be null when the device did not report it.
 */
public class WifiNetwork_t {
    public final String ssid;
    public final Integer security;
    public final String password;
    public final Integer channel;
    public final Integer signal;
    public final String ipAddress;
    public final String netmask;
    public final String gateway;
    public final String dnsPrimary;
    public final String dnsSecondary;
    public final WifiOptions options;

    public WifiNetwork_t(String ssid, Integer security, String password, Integer channel, Integer signal, String ipAddress,
                         String netmask, String gateway, String dnsPrimary, String dnsSecondary, WifiOptions options) {
        this.ssid = ssid;
        this.security = security;
        this.password = password;
        this.channel = channel;
        this.signal = signal;
        this.ipAddress = ipAddress;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dnsPrimary = dnsPrimary;
        this.dnsSecondary = dnsSecondary;
        this.options = options;
    }

    /** The network's options as the device gives them: a name (may be null) and the raw value. */
    public static class WifiOptions {
        public final String name;
        public final String value;

        public WifiOptions(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
