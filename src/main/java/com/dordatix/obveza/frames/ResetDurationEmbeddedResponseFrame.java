/*
 * Holds the reset duration reported by the device, which fillResponse stores after the base
 * sequence number and CRC.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class ResetDurationEmbeddedResponseFrame extends SimpleFrameResponse {

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    private long resetDuration;

    public void fillResponse(short sequenceNumber, short crc, int resetDuration) {
        super.fillResponse(sequenceNumber, crc);
        // The int argument widens to long without change, so a negative value stays negative.
        this.resetDuration = resetDuration;
    }

    public long getResetDuration() {
        return resetDuration;
    }
}
