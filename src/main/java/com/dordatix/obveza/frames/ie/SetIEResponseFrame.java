package com.dordatix.obveza.frames.ie;

import com.dordatix.obveza.SimpleFrameResponse;

/**
 * Response frame for storing information corresponding to the IE (Information Element) type.
 */
public class SetIEResponseFrame extends SimpleFrameResponse {

    /**
     * Adds no fields of its own; only the common response header is filled.
     */
    @Override
    public native boolean parseFrame(byte[] buffer);

}
