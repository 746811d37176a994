/*
 * Holds the acknowledgement code of a network release reply, which fillResponse logs and stores
 * before recording the base sequence number and CRC.
 */
package com.dordatix.obveza.frames;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.SimpleFrameResponse;

public class ReleaseNetworkResponseFrame extends SimpleFrameResponse {

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    //Attributes
    private Integer ackValue = null;

    public void fillResponse(short sequenceNumber, short crc, int ackValue) {
        this.ackValue = ackValue;
        Logger.log("ReleaseNetworkResponseFrame ACK: %d", ackValue);
        super.fillResponse(sequenceNumber, crc);
    }

    /**
     * Unboxes the stored code, which is null until fillResponse runs; 0 means success, and any
     * other value makes hadErrors return true.
     */
    public int getValue() {
        return ackValue;
    }

    public boolean hadErrors() {
        return ackValue != 0;
    }

}
