/*
 * Reply to SetStaticRequestFrame with no extra fields; decoding is left to native parseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class SetStaticResponseFrame extends SimpleFrameResponse {

    // JNI definitions
    @Override
    public native boolean parseFrame(byte[] data);

}
