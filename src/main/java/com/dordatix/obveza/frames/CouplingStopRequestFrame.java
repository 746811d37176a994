/*
 * Builds a request to stop coupling. It carries no Java-side fields, so native prepareFrame alone
 * decides the bytes; the reply is CouplingStopResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class CouplingStopRequestFrame extends CallbackObvezaRequest<CouplingStopResponseFrame> {

  public CouplingStopRequestFrame(final ObvezaRequest.ResponseListener<CouplingStopResponseFrame> responseListener) {
    super(CouplingStopResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
