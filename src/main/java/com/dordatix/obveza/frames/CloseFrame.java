/*
 * Builds a close request with bytes from native prepareFrame. Its reply is CloseAckFrame, not a
 * class named after the request.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class CloseFrame extends CallbackObvezaRequest<CloseAckFrame> {

  public CloseFrame(final ObvezaRequest.ResponseListener<CloseAckFrame> responseListener) {
    super(CloseAckFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
