package com.dordatix.obveza.frames;

/**
 * Wi-Fi failure reported by CheckNetworkParamsResponseFrame.
 */
public enum WifiStatus {
    NO_SSID,
    PSK_NEEDED,
    BAD_PWD,
    BAD_CRYPTO,
    INTERNAL_ERR,
    LOW_RADIO,
    REJECTED,
    TIMEOUT,
    UNKNOWN
}
