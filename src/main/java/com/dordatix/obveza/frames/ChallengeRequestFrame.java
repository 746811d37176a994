/*
 * Builds a challenge request whose bytes come entirely from native prepareFrame, which takes no
 * arguments. Replies are bound to ChallengeResponseFrame for the listener.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class ChallengeRequestFrame extends CallbackObvezaRequest<ChallengeResponseFrame> {

  public ChallengeRequestFrame(final ObvezaRequest.ResponseListener<ChallengeResponseFrame> responseListener) {
    super(ChallengeResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
