package com.dordatix.obveza.frames;

/**
 * Detailed result of the device's network check, as CheckNetworkResponseFrame and
 * CheckNetworkParamsResponseFrame map it from the device code.
 */
public enum NetworkStatus {
    OK_BUT_HTTP_ONLY,
    ERROR_ARP,
    ERROR_DNS,
    ERROR_TCP,
    ERROR_INVALID_DBLIB_TARGET,
    ERROR_VPN_FAIL,
    ERROR_NTP_TIME,
    ERROR_DHCP,
    UNKNOWN
}
