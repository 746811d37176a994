/*
 * Reply to a firmware update start; the fillResponse override only forwards the sequence number
 * and CRC to the base class.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class UpdateFirmwareInitResponseFrame extends SimpleFrameResponse {

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

    @Override
    public void fillResponse(short sequenceNumber, short crc) {
        super.fillResponse(sequenceNumber, crc);
    }

}
