/*
 * Reply to a close request, carrying only the base response fields; parsing is native.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class CloseAckFrame extends SimpleFrameResponse {

  @Override
  public native boolean parseFrame(byte[] frame);
}
