/*
 * Builds a request to join a Wi-Fi network from an SSID, a password, a security mode, a key type
 * and a power save flag, and getBytes passes all of them to native prepareFrame. Four constructors
 * funnel into the last one. Two of them take the app's network security type and convert it with
 * SecurityMode, and two take the device auth mode directly. The constructors without a key type
 * pass 0 for it.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class WifiJoinRequestFrame extends CallbackObvezaRequest<WifiJoinResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame(String ssid, String wifiPwd, int secMode, int secKeyType, boolean usePowerSaveMode);

    private final String ssid;
    private final String wifiPwd;
    private final int secMode;
    private final int secKeyType;
    private final boolean usePowerSaveMode;

    /**
     * The overloads differ only in parameter order: a boolean before the int means the int is an
     * app security type to convert, and an int before the boolean means a device auth mode passed
     * on as is.
     */
    public WifiJoinRequestFrame(String ssid, String wifiPwd, boolean usePowerSaveMode, int securityMode, ObvezaRequest.ResponseListener<WifiJoinResponseFrame> callback) {
        this(ssid, wifiPwd, SecurityMode.getSecModeByWifiSecurity(securityMode), 0, usePowerSaveMode, callback);
    }

    public WifiJoinRequestFrame(String ssid, String wifiPwd, boolean usePowerSaveMode, int securityMode, int secKeyType, ObvezaRequest.ResponseListener<WifiJoinResponseFrame> callback) {
        this(ssid, wifiPwd, SecurityMode.getSecModeByWifiSecurity(securityMode), secKeyType, usePowerSaveMode, callback);
    }

    public WifiJoinRequestFrame(String ssid, String wifiPwd, int secMode, boolean usePowerSaveMode, ObvezaRequest.ResponseListener<WifiJoinResponseFrame> callback) {
        this(ssid, wifiPwd, secMode, 0, usePowerSaveMode, callback);
    }

    public WifiJoinRequestFrame(String ssid, String wifiPwd, int secMode, int secKeyType, boolean usePowerSaveMode, ObvezaRequest.ResponseListener<WifiJoinResponseFrame> callback) {
        super(WifiJoinResponseFrame.class, callback);
        this.ssid = ssid;
        this.wifiPwd = wifiPwd;
        this.secMode = secMode;
        this.secKeyType = secKeyType;
        this.usePowerSaveMode = usePowerSaveMode;
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame(ssid, wifiPwd, secMode, secKeyType, usePowerSaveMode);
    }

    /**
     * Holder for the security type conversion; its private constructor prevents instances.
     */
    public static class SecurityMode {

        private SecurityMode() {

        }

        private static final int WIFI_AUTH_OPEN = 0;
        /**
         * Each base constant and its _ANY twin share one value, so the mapping returns the same
         * number whichever of the two it uses.
         */
        private static final int WIFI_AUTH_WEP = 32;
        private static final int WIFI_AUTH_WEP_ANY = 32;
        private static final int WIFI_AUTH_WPA = 64;
        private static final int WIFI_AUTH_WPA_ANY = 64;
        private static final int WIFI_AUTH_WPA2 = 128;
        private static final int WIFI_AUTH_WPA2_ANY = 128;

        // Maps the app's network security type (0 open, 1 WEP, 3 WPA2, other WPA) to the device's auth mode.
        public static int getSecModeByWifiSecurity(int networkSecurity) {
            // For example, 2 falls to the default and gives 64, and so does any other unlisted
            // value such as -1.
            switch (networkSecurity) {
                case 0:
                    return WIFI_AUTH_OPEN;
                case 1:
                    return WIFI_AUTH_WEP_ANY;
                case 3:
                    return WIFI_AUTH_WPA2_ANY;
                default:
                    return WIFI_AUTH_WPA_ANY;
            }
        }
    }
}
