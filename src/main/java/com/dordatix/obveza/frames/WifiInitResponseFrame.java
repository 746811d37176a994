/*
 * Holds the acknowledgement code of a Wi-Fi init reply; getValue and hadErrors unbox it, so both
 * need fillResponse to have run first, and any nonzero code counts as an error.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class WifiInitResponseFrame extends SimpleFrameResponse {

    // Attributes
    private Integer ackValue = null;

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    public void fillResponse(short sequenceNumber, short crc, int ackValue) {
        this.ackValue = ackValue;
        super.fillResponse(sequenceNumber, crc);
    }

    public int getValue() {
        return ackValue;
    }

    public boolean hadErrors() {
        return ackValue != 0;
    }

}
