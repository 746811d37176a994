package com.dordatix.obveza.frames.ie;

import com.dordatix.obveza.SimpleFrameResponse;

/**
 * Response frame for retrieving information corresponding to the IE (Information Element) type.
 */
public class GetIEResponseFrame extends SimpleFrameResponse {

    private byte[] data = null;

    @Override
    public native boolean parseFrame(byte[] buffer);

    public void fillResponse(short frameType, short backWanId, byte[] data) {
        super.fillResponse(frameType, backWanId);
        this.data = data;
    }

    /**
     * Call only after fillResponse; data is null before then. Returns a copy.
     */
    public byte[] getData() {
        return data.clone();
    }
}
