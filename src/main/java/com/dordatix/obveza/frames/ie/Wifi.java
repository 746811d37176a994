package com.dordatix.obveza.frames.ie;

/**
 * The Wi-Fi network a station holds, as read from its IE 7 payload (IeFactory.parseNetworkInfo, the
 * reverse of convertNetworkInfo): SSID, password, security protocol (0 to 3: open, WEP, WPA, WPA2),
 * key type, and the static addresses ("0.0.0.0" or empty when the network is configured by DHCP).
 */
public final class Wifi {
    private final String ssid;
    private final String password;
    private final int secProtocol;
    private final int secKeyType;
    private final String ip;
    private final String mask;
    private final String gw;
    private final String dns1;
    private final String dns2;

    public Wifi(String ssid, String password, int secProtocol, int secKeyType, String ip, String mask, String gw, String dns1, String dns2) {
        this.ssid = ssid;
        this.password = password;
        this.secProtocol = secProtocol;
        this.secKeyType = secKeyType;
        this.ip = ip;
        this.mask = mask;
        this.gw = gw;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getSecProtocol() {
        return secProtocol;
    }

    public int getSecKeyType() {
        return secKeyType;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGw() {
        return gw;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }
}
