/*
 * Reply to PingFrame; it adds no fields and leaves decoding of the frame to native parseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class PongFrame extends SimpleFrameResponse {

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

}
