package com.dordatix.installer.data;

/**
 * Security of a Wi-Fi network as the product reports it and the install screens show it.
 */
public final class WifiSecurity {

    private WifiSecurity() {
    }

    /** The product's codes are OPEN 0, WEP 1, WPA 2 and WPA2 3. */
    public enum Security {
        OPEN,
        WEP,
        WPA,
        WPA2
    }
}
