/*
 * Lists the request sequences by integer code and maps a received code back to its sequence,
 * falling back to UNKOWN_SEQUENCE. The codes are written in hex, so they are not consecutive
 * decimal values.
 */
package com.dordatix.libraries.base_install_obveza.types;

public enum ObvezaSequence {

    UNKOWN_SEQUENCE(-1),

    SEQUENCE_PING(0x01),
    SEQUENCE_OPEN_SESSION(0x02),
    SEQUENCE_UPDATE_FIRMWARE(0x03),
    SEQUENCE_SET_STATE_INFO(0x04),
    SEQUENCE_WIFI_GET(0x05),
    SEQUENCE_WIFI_JOIN(0x06),
    SEQUENCE_SET_DHCP(0x07),
    SEQUENCE_SET_STATIC(0x08),

    SEQUENCE_NETW_CHECK(0x09),
    /**
     * 0x10 is 16, not 10. After 0x09 the codes jump, so fromCode(16) gives SEQUENCE_NETW_RELEASE
     * while fromCode(10) gives UNKOWN_SEQUENCE.
     */
    SEQUENCE_NETW_RELEASE(0x10),
    SEQUENCE_NETW_WIFI_PROB(0x11),

    SEQUENCE_BLUETOOTH_STOP(0x12),
    SEQUENCE_MODULES_GET(0x13),
    SEQUENCE_MODULES_ACCEPT(0x14),
    SEQUENCE_MODULES_REJECT(0x15),
    SEQUENCE_MODULES_DISSOCIATE(0x16),
    SEQUENCE_GET_CONNECTED_MODULES_FROM_STATION(0x17),
    SEQUENCE_MODULES_STOP(0x18),

    SEQUENCE_WIFI_DISCONNECT(0x19),
    SEQUENCE_WIFI_GET_INIT(0x20),
    SEQUENCE_WIFI_GET_ETHERNET_TEST(0x21),

    // ACCESORIE ORIENTATION CHANGING
    SEQUENCE_ACC_ORIENTATION_CHANGE_CHECK(0x22),

    SEQUENCE_FIRMWARE_INIT(0x30),
    SEQUENCE_FIRMWARE_SEND(0x31),
    SEQUENCE_FIRMWARE_CLOSE(0x32),

    SEQUENCE_CAM_UPDATE_YOURSELF(0x33),
    SEQUENCE_REQ_THIRD_PARTY_NAME(0x34),
    SEQUENCE_REQ_SET_STATUS_CAMERA_ON_OFF(0x35),
    SEQUENCE_REQ_DELETE_PIN(0x36),
    SEQUENCE_CAM_RESET_CAMERA(0x37),

    SEQUENCE_CHALLANGE_GET_FW_HW(0x41),

    SEQUENCE_SET_DEVICEID(0x51),
    SEQUENCE_SET_HK_DEVICEID_MAPPING(0x52),
    SEQUENCE_GET_HK_DBLIB_CONFIG_NUMBER(0x53),
    SEQUENCE_SET_HK_DBLIB_CONFIG_NUMBER(0x54);


    public Integer code;

    ObvezaSequence(int code) {
        this.code = code;
    }

    /**
     * Compares by equals over every constant in declaration order. Null, or an unlisted code such
     * as 0x40, returns UNKOWN_SEQUENCE.
     */
    public static ObvezaSequence fromCode(Integer id) {
        for (ObvezaSequence e : values()) {
            if (e.code.equals(id)) return e;
        }

        return UNKOWN_SEQUENCE;
    }
}
