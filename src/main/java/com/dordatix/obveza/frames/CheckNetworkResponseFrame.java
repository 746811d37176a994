/*
 * Holds the reply to a network check. fillResponse stores and logs one integer result,
 * hasInternetAccess is true only when that result is 0, and getExactObvezaCheckResult maps the
 * other codes to a NetworkStatus.
 */
package com.dordatix.obveza.frames;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.SimpleFrameResponse;

public class CheckNetworkResponseFrame extends SimpleFrameResponse {

  /**
   * Null until fillResponse runs. hasInternetAccess and getExactObvezaCheckResult unbox it, so
   * call them only after a reply is filled.
   */
  private Integer ackValue = null;

  public void fillResponse(short msgId, short errorCode, int ack) {
    ackValue = ack;
    Logger.log("CheckNetworkResponseFrame ACK: %d", ack);
    super.fillResponse(msgId, errorCode);
  }

  @Override
  public native boolean parseFrame(byte[] frame);

  public boolean hasInternetAccess() {
    return (ackValue == 0x00);
  }

  public NetworkStatus getExactObvezaCheckResult() {
    // A result of 0 falls to the default and gives UNKNOWN.
    switch (ackValue) {
      case 1:
        return NetworkStatus.OK_BUT_HTTP_ONLY;
      case -20:
        return NetworkStatus.ERROR_ARP;
      case -21:
        return NetworkStatus.ERROR_DNS;
      case -22:
        return NetworkStatus.ERROR_TCP;
      case -23:
        return NetworkStatus.ERROR_INVALID_DBLIB_TARGET;
      case -24:
        return NetworkStatus.ERROR_VPN_FAIL;
      case -25:
        return NetworkStatus.ERROR_NTP_TIME;
      case -26:
        return NetworkStatus.ERROR_DHCP;
      default:
        return NetworkStatus.UNKNOWN;
    }
  }

  public Integer getRawNetworkCheckResult() {
    return ackValue;
  }
}
