/*
 * Builds a request that checks a proposed network setup: SSID, password, security mode and key
 * type, plus IP, mask, gateway and two DNS servers. The constructor stores all nine values, and
 * getBytes passes them to native prepareFrame in the same order. The reply is
 * CheckNetworkParamsResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class CheckNetworkParamsRequestFrame extends CallbackObvezaRequest<CheckNetworkParamsResponseFrame> {

  private String ssid;
  private String password;
  private final int secMode;
  private final int keyType;
  private String ip;
  private String mask;
  private String gw;
  private String dns1;
  private String dns2;

  public CheckNetworkParamsRequestFrame(String ssid, String password, final int secMode, final int keyType, String ip, String mask, String gw, String dns1,
      String dns2, ObvezaRequest.ResponseListener<CheckNetworkParamsResponseFrame> responseListener) {
    super(CheckNetworkParamsResponseFrame.class, responseListener);
    this.ssid = ssid;
    this.password = password;
    this.secMode = secMode;
    this.keyType = keyType;
    this.ip = ip;
    this.mask = mask;
    this.gw = gw;
    this.dns1 = dns1;
    this.dns2 = dns2;
  }

  @Override
  public byte[] getBytes() {
    // The argument order must match the native signature below.
    return prepareFrame(ssid, password, secMode, keyType, ip, mask, gw, dns1, dns2);
  }

  private native byte[] prepareFrame(String ssid, String password, final int secMode, final int keyType, String ip, String mask, String gw, String dns1, String dns2);
}
