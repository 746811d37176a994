package com.dordatix.obveza.frames.ie;

import com.dordatix.obveza.SimpleFrameResponse;

/**
 * Response frame for deleting info corresponding to the IE (Information Element) type.
 */
public class DelIEResponseFrame extends SimpleFrameResponse {

    /**
     * Adds no fields of its own; only the common response header is filled.
     */
    @Override
    public native boolean parseFrame(byte[] buffer);
}
