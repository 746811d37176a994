package com.dordatix.obveza.frames.ie;

/**
 * Encodes and decodes the payloads of the IE (Information Element) frames. Like the frames of this
 * package (GetIERequestFrame, SetIERequestFrame, GetIEResponseFrame), the encodings live in the
 * Obveza native library (jnetcom, loaded by ObvezaFactory): SetIERequestFrame carries the bytes
 * made here (IE 5 time zone, IE 7 network, IE 8 country), GetIEResponseFrame's data of IE 12 is read
 * back into a Module.
 */
public final class IeFactory {

    private IeFactory() {
    }

    /** IE 8: the country code detected for the station. */
    public static native byte[] convertCountryInfo(String country);

    /** IE 5: the time zone id. */
    public static native byte[] convertTimezone(String timeZone);

    /**
     * IE 7: the Wi-Fi network the station joins. security is 0 to 3 (open, WEP, WPA, WPA2) or -1;
     * the addresses are "0.0.0.0" when the network is configured by DHCP.
     */
    public static native byte[] convertNetworkInfo(String ssid, String password, int security, int signal, String ip, String mask, String gateway, String dns1, String dns2);

    /** IE 7 read back: the network the station holds. */
    public static native Wifi parseNetworkInfo(byte[] data);

    /** IE 12: one module paired with the station. */
    public static native Module parseModuleInfo(byte[] data);
}
