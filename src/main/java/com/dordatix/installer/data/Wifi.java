/*
 * Serializable description of a scanned Wi-Fi network: name, channel, security, signal level, and
 * an optional reason it cannot be used. Two networks count as equal when their SSIDs match, so
 * sets and maps hold one entry per name.
 */
package com.dordatix.installer.data;

import com.dordatix.logger.Logger;

import java.io.Serializable;

public class Wifi implements Serializable {

    public String ssid;
    public int channel;

    public WifiSecurity.Security security;
    /**
     * Defaults to 0, but each constructor overwrites it.
     */
    public int signalLevel = 0;
    public IncompatibilityReason incompatibility;

    public enum IncompatibilityReason {
        FREQUENCE,
        SECURITY,
        UNKNOWN
    }


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public Wifi(String ssid, int channel, WifiSecurity.Security security, int signalLevel) {
        this.ssid = ssid;
        this.channel = channel;
        this.security = security;
        this.signalLevel = signalLevel;
        // Null means no incompatibility has been found.
        this.incompatibility = null;
    }


    private Wifi(String ssid, int channel, WifiSecurity.Security security, int signalLevel, byte dummy) {
        this.ssid = ssid;
        this.channel = channel;
        this.security = security;
        this.signalLevel = signalLevel;
        this.incompatibility = null;
    }


    // ******************************************************************************************* //
    // * STATIC METHODS


    public static WifiSecurity.Security securityFromCode(int code) {
        // Maps device codes 0 to 3 onto the four security types in increasing order.
        switch (code) {
            case 0:
                return WifiSecurity.Security.OPEN;

            case 1:
                return WifiSecurity.Security.WEP;

            case 2:
                return WifiSecurity.Security.WPA;

            case 3:
                return WifiSecurity.Security.WPA2;

            // Any other code, such as 5 or -1, is logged and treated as WPA2.
            default:
                Logger.error("error, value is not available");
                return WifiSecurity.Security.WPA2;
        }
    }


    // ******************************************************************************************* //
    // * OVERRIDDEN METHODS


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Wifi wifi = (Wifi) object;
        // Only the SSID is compared; channel, security and signal are ignored. A null SSID throws
        // here and in hashCode.
        return ssid.equals(wifi.ssid);
    }

    @Override
    public int hashCode() {
        return ssid.hashCode();
    }
}
