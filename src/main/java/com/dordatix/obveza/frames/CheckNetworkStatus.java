package com.dordatix.obveza.frames;

/**
 * Overall result of CheckNetworkParamsResponseFrame: internet reached, network or Wi-Fi failure.
 */
public enum CheckNetworkStatus {
    OK,
    NETWORK_ERROR,
    WIFI_ERROR,
    UNKNOWN
}
