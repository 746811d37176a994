package com.dordatix.libraries.base_install_obveza.types;

/**
 * The type Wifi configuration selected wi fi.
 */
public class WifiConfigurationSelectedWiFi {

    // WifiConfiguration  variables names

    /**
     * The Ssid.
     */
    public static String ssid = "SSID";
    /**
     * The Ssid len.
     */
    public static String ssidLen = "ssid_len";
    /**
     * The Wifi password.
     */
    public static String wifiPassword = "wifi_pwd";
    /**
     * The Key len.
     */
    public static String keyLen = "key_len";
    /**
     * The Sec mode.
     */
    public static String secMode = "SecMode";
    /**
     * The Mode.
     */
    public static String mode = "mode";
    /**
     * The Packet.
     */
    public static String packet = "packet";
    /**
     * The Packet len.
     */
    public static String packetLen = "packet_len";
    /**
     * The File size.
     */
    public static String fileSize = "filesize";
    /**
     * The Rank.
     */
    public static String rank = "rank";
    /**
     * The Mac.
     */
    public static String mac = "mac";
    /**
     * The Bssid.
     */
    public static String bssid = "BSSID";

    /**
     * The Channel number.
     */
    public static String channelNumber = "ChannelNumber";

    /**
     * The Rssi val.
     */
    public static String rssiVal = "rssiVal";

    /**
     * The Network is open.
     */
    public static String networkIsOpen = "networkIsOpen";
    /**
     * The Network is supported.
     */
    public static String networkIsSupported = "networkIsSupported";
    /**
     * The Is wep.
     */
    public static String isWep = "isWEP";

    /**
     * The index of the first entry asked for in a listing request (the station's connected modules).
     */
    public static String INDEX_KEY = "index";

    /**
     * Every value starts null, meaning not set yet. Nothing here keeps ssidLenValue equal to
     * ssidValue.length() or keyLenValue equal to passwordValue.length(). Each length is stored on
     * its own.
     */
    private String ssidValue = null;
    /**
     * Boxed so that an unset length (null) can be told apart from a real 0.
     */
    private Integer ssidLenValue = null;
    private String passwordValue = null;
    private Integer keyLenValue = null;
    private String macValue = null;
    private Integer rankValue = null;


}
