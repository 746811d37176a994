/*
 * Builds a request to close the Bluetooth link. Native prepareFrame returns its bytes, and the
 * reply is bound to CloseBluetoothResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class CloseBluetoothFrame extends CallbackObvezaRequest<CloseBluetoothResponseFrame> {

  public CloseBluetoothFrame(final ObvezaRequest.ResponseListener<CloseBluetoothResponseFrame> responseListener) {
    super(CloseBluetoothResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
