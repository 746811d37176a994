package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

/**
 * The acknowledgement starts at -1. Before fillResponse runs, the result is OBVEZA_UNKNOWN and
 * hadErrors returns true.
 */
public class UnlockNetworkResponseFrame extends SimpleFrameResponse {
    // Attributes
    private int ackValue = -1;

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    public void fillResponse(short sequenceNumber, short crc, int ackValue) {
        this.ackValue = ackValue;
        super.fillResponse(sequenceNumber, crc);
    }

    public Case getResult() {
        return Case.fromInt(ackValue);
    }

    public boolean hadErrors() {
        // Any code other than 0 counts as an error, including unmatched codes that map to
        // OBVEZA_UNKNOWN.
        return Case.fromInt(ackValue) != Case.OBVEZA_UNLOCK_NETWORK_SUCCESS;
    }

    public int getRawAck() {
        return ackValue;
    }

    public enum Case {
        OBVEZA_UNLOCK_NETWORK_SUCCESS(0),
        OBVEZA_UNLOCK_NETWORK_ERROR(1),
        OBVEZA_UNKNOWN(-1);

        private final int value;

        Case(int value) {
            this.value = value;
        }

        public static Case fromInt(int value) {
            for (Case c : Case.values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return OBVEZA_UNKNOWN;
        }

        public int getValue() {
            return this.value;
        }
    }

}
