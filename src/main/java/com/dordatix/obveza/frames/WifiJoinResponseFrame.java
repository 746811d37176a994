/*
 * Holds the acknowledgement code of a Wi-Fi join response and translates it into the JoinAck enum.
 * fillResponse stores the raw code and passes the frame type and id to the base class, and both
 * getters read that stored code.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

@SuppressWarnings("WeakerAccess")
public class WifiJoinResponseFrame extends SimpleFrameResponse {

    public WifiJoinResponseFrame() {
        super();
    }

    @Override
    public native boolean parseFrame(byte[] buffer);

    public void fillResponse(short frameType, short frameId, int ackValue) {
        this.ackValue = ackValue;
        super.fillResponse(frameType, frameId);
    }

    private int ackValue;


    /**
     * Until fillResponse runs, ackValue is 0, which maps to WIFI_JOIN_OK.
     */
    public JoinAck getAckEnumValue() {
        return JoinAck.joinAckByValue(ackValue);
    }

    public int getAckValue() {
        return ackValue;
    }

    public enum JoinAck {

        WIFI_JOIN_OK(0),
        WIFI_JOIN_NO_SSID(3),
        WIFI_JOIN_PSK_NEEDED(4),
        WIFI_JOIN_BAD_PWD(8),
        WIFI_JOIN_BAD_CRYPTO(9),
        WIFI_JOIN_INTERNAL_ERR(13),
        WIFI_JOIN_LOWRADIO(14),
        WIFI_JOIN_REJECTED(15),
        WIFI_JOIN_TIMEOUT(16),
        UNKNOWN(-9999);

        private int value;
        JoinAck(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order. The codes are not contiguous, so a value such
         * as 5 or 10 matches nothing and returns UNKNOWN.
         */
        public static JoinAck joinAckByValue(int ackValue) {
            for (JoinAck ack : JoinAck.values()) {
                if (ack.value == ackValue) {
                    return ack;
                }
            }
            return UNKNOWN;
        }

    }

}
