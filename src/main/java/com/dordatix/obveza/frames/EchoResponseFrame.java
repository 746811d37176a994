/*
 * Echo reply with only the base response fields; parsing is native.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class EchoResponseFrame extends SimpleFrameResponse {
  @Override
  public native boolean parseFrame(byte[] frame);
}
