/*
 * Builds a network check request with no Java-side fields. Native prepareFrame produces the bytes,
 * and the reply is CheckNetworkResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class CheckNetworkFrame extends CallbackObvezaRequest<CheckNetworkResponseFrame> {

  public CheckNetworkFrame(final ObvezaRequest.ResponseListener<CheckNetworkResponseFrame> responseListener) {
    super(CheckNetworkResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();

}
