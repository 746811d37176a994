package com.dordatix.obveza.frames;

import com.dordatix.obveza.ObvezaFrameResponse;

/**
 * Reply to CouplingAcceptRequestFrame. Carries no ack: only the message id and error code are
 * kept, and the first parsed frame completes the response.
 */
public class CouplingAcceptResponseFrame extends ObvezaFrameResponse {

  @Override
  public void fillResponse(short msgId, short errorCode) {
    super.fillResponse(msgId, errorCode);
  }

  @Override
  public boolean isAllResponseReceived() {
    return true;
  }

  @Override
  public native boolean parseFrame(byte[] frame);
}
