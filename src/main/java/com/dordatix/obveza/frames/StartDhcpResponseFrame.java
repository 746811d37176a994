/*
 * Holds the acknowledgement code of a DHCP start reply and maps it to the Ack enum.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class StartDhcpResponseFrame extends SimpleFrameResponse {

    // Attributes
    private Integer ackValue = null;

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    public void fillResponse(short sequenceNumber, short crc, int ackValue) {
        this.ackValue = ackValue;
        super.fillResponse(sequenceNumber, crc);
    }

    /**
     * getAck, getAckEnumValue and hadErrors all unbox the stored code, which is null until
     * fillResponse runs.
     */
    public int getAck() {
        return ackValue;
    }

    public Ack getAckEnumValue() {
        return Ack.joinAckByValue(ackValue);
    }

    public boolean hadErrors() {
        return ackValue != 0;
    }

    public enum Ack {
        SUCCESS(0),
        FAILED(-1),
        LWIPMGT_ERR_CHECK_ARP(-20),
        LWIPMGT_ERR_CHECK_DNS(-21),
        LWIPMGT_ERR_DHCP_TIMEOUT(-6),
        LWIPMGT_ERR_CHECK_DHCP(-26),
        UNKNOWN(-9999);

        private int value;

        private Ack(int ackValue) {
            this.value = ackValue;
        }

        /**
         * Does a linear search over the constants: for example, -6 yields
         * LWIPMGT_ERR_DHCP_TIMEOUT, while -5 has no match and yields UNKNOWN; a raw -9999 also
         * yields UNKNOWN, through that constant's own value.
         */
        public static Ack joinAckByValue(int ackValue) {
            for (Ack ack : values()) {
                if (ack.value == ackValue) {
                    return ack;
                }
            }
            return UNKNOWN;
        }
    }

}
