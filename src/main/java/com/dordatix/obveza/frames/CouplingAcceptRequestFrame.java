package com.dordatix.obveza.frames;

import com.dordatix.obveza.AbstractObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

/**
 * Extends AbstractObvezaRequest rather than CallbackObvezaRequest. The MAC is passed unchanged to
 * the native encoder.
 */
public class CouplingAcceptRequestFrame extends AbstractObvezaRequest<CouplingAcceptResponseFrame> {

  private String mac;

  public CouplingAcceptRequestFrame(String mac, final ObvezaRequest.ResponseListener<CouplingAcceptResponseFrame> responseListener) {
    super(CouplingAcceptResponseFrame.class, responseListener);
    this.mac = mac;
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(mac);
  }

  private native byte[] prepareFrame(String mac);
}
