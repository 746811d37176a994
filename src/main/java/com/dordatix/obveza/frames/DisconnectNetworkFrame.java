/*
 * Builds a request to disconnect from the network named by the given SSID. The SSID is stored at
 * construction and passed unchanged to native prepareFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class DisconnectNetworkFrame extends CallbackObvezaRequest<DisconnectNetworkResponseFrame> {

  private String ssid;

  public DisconnectNetworkFrame(String ssid, final ObvezaRequest.ResponseListener<DisconnectNetworkResponseFrame> responseListener) {
    super(DisconnectNetworkResponseFrame.class, responseListener);
    this.ssid = ssid;
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(ssid);
  }

  private native byte[] prepareFrame(String ssid);
}
