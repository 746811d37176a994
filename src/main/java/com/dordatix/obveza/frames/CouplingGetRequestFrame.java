/*
 * Builds a coupling query with bytes from native prepareFrame and its own reply timeout, which
 * comes from the constructor.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.AbstractObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class CouplingGetRequestFrame extends AbstractObvezaRequest<CouplingGetResponseFrame> {

  private int timeOutMs;

  public CouplingGetRequestFrame(final ObvezaRequest.ResponseListener<CouplingGetResponseFrame> responseListener, int timeOutMs) {
    super(CouplingGetResponseFrame.class, responseListener);
    this.timeOutMs = timeOutMs;
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();

  /**
   * Returns the constructor value widened to long. This override replaces the inherited timeout
   * for this request.
   */
  @Override
  public long timeoutInMilliseconds() {
    return timeOutMs;
  }
}
