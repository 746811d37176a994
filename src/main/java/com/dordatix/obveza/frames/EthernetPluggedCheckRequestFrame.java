/*
 * Builds a request asking whether the Ethernet link is up. The bytes come from native
 * prepareFrame, and the reply is EthernetPluggedCheckResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class EthernetPluggedCheckRequestFrame extends CallbackObvezaRequest<EthernetPluggedCheckResponseFrame> {

  public EthernetPluggedCheckRequestFrame(final ObvezaRequest.ResponseListener<EthernetPluggedCheckResponseFrame> responseListener) {
    super(EthernetPluggedCheckResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
