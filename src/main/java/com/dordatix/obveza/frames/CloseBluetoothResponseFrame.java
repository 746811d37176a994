/*
 * Reply to a Bluetooth close request. fillResponse just forwards the message id and error code,
 * and parsing is native.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class CloseBluetoothResponseFrame extends SimpleFrameResponse {

  @Override
  public void fillResponse(short msgId, short errorCode) {
    super.fillResponse(msgId, errorCode);
  }

  @Override
  public native boolean parseFrame(byte[] frame);
}
