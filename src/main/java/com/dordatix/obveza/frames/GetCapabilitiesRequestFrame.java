/*
 * Builds a request for the device's capability list. Native prepareFrame supplies the bytes, and
 * the reply is GetCapabilitiesResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class GetCapabilitiesRequestFrame extends CallbackObvezaRequest<GetCapabilitiesResponseFrame> {

  public GetCapabilitiesRequestFrame(final ObvezaRequest.ResponseListener<GetCapabilitiesResponseFrame> responseListener) {
    super(GetCapabilitiesResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
