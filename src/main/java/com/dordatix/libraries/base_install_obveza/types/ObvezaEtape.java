/*
 * Names the steps within each request sequence by an integer code and maps a received code back to
 * its step. Codes are grouped by their high byte, and the low byte counts the steps in that group;
 * for example, 0x0401 to 0x0405 are the state-info steps.
 */
package com.dordatix.libraries.base_install_obveza.types;

public enum ObvezaEtape {

    UNKNOWN_ETAPE(-1),
    PING_ETAP_PING(0x0101),

    OPEN_SESSION_ETAP_DBLIB_IE_MACADDRESS(0x0201),
    OPEN_SESSION_ETAP_DBLIB_IE_SECRET(0x0202),
    OPEN_SESSION_ETAP_DBLIB_IE_RF_EXT_MODULE(0x0203),
    OPEN_SESSION_ETAP_DBLIB_IE_NETWORK(0x0204),

    UPDATE_FIRMWARE_ETAP_HANDSHAKE(0x0301),
    UPDATE_FIRMWARE_ETAP_SENDFIRMW(0x0302),
    UPDATE_FIRMWARE_ETAP_FINISHED(0x0303),

    SET_STATE_INFO_ETAP_COUNTRY_INFO(0x0401),
    SET_STATE_INFO_ETAP_TIME(0x0402),
    SET_STATE_INFO_ETAP_TZ(0x0403),
    SET_STATE_INFO_ETAP_IE_NETWORK_HTTP_MODE(0x0404),
    SET_STATE_INFO_ETAP_IE_NETWORK(0x0405),

    WIFI_GET_ETAP_WIFI_INIT(0x0501),
    WIFI_GET_ETAP_WIFI_SCAN(0x0502),
    WIFI_GET_ETAP_WIFI_SCAN_CONTINUE(0x0503),

    WIFI_JOIN_ETAP_WIFI_DISCONNECT(0x0601),
    WIFI_JOIN_ETAP_WIFI_JOIN(0x0602),

    SET_DHCP_ETAP_INIT(0x0701),

    SET_STATIC_ETAP_INIT(0x0801),

    NETW_CHECK_ETAP_CHECK(0x0901),
    NETW_CHECK_ETAP_RELEASE(0x0903),

    NETW_WIFI_PROB_ETAP_WIFI_PROB(0x1001),

    NETW_BLUETOOTH_DROP_CONNECTION(0x2001),

    MODULES_SEARCH_ETAP_INIT(0x3001),
    MODULES_SEARCH_ETAP_CONTINUE(0x3002),
    MODULES_SEARCH_ETAP_ACCEPT(0x3003),
    MODULES_SEARCH_ETAP_REJECT(0x3004),
    MODULES_SEARCH_ETAP_CLOSE(0x3005),
    MODULES_DISSOCIATE_ETAP(0x3006),
    MODULES_SEARCH_ETAP_STOP(0x3007);


    /**
     * fromCode compares this with equals, which matches by value even for boxed codes such as
     * 0x0301 (769) that == would not reliably match.
     */
    public Integer code;

    ObvezaEtape(int code) {
        this.code = code;
    }

    /**
     * Scans every constant in declaration order. A code with no match, or null, returns
     * UNKNOWN_ETAPE, and so does -1.
     */
    public static ObvezaEtape fromCode(Integer id) {
        for (ObvezaEtape e : values()) {
            if (e.code.equals(id)) return e;
        }

        return UNKNOWN_ETAPE;
    }
}
