package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

/**
 * Rejects coupling for the given MAC. Unlike the accept request, this is a CallbackObvezaRequest.
 */
public class CouplingRejectRequestFrame extends CallbackObvezaRequest<CouplingRejectResponseFrame> {

  private String mac;

  public CouplingRejectRequestFrame(String mac, final ObvezaRequest.ResponseListener<CouplingRejectResponseFrame> responseListener) {
    super(CouplingRejectResponseFrame.class, responseListener);
    this.mac = mac;
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(mac);
  }

  private native byte[] prepareFrame(String mac);
}
