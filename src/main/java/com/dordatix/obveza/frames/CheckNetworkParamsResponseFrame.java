package com.dordatix.obveza.frames;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.SimpleFrameResponse;

/**
 * Holds the reply to a network parameter check. fillResponse stores and logs one integer result,
 * and three getters classify it. getInternetStatus sorts the result into OK, network error, Wi-Fi
 * error or unknown. getNetworkError and getWifiError give the detailed cause within one group.
 */
public class CheckNetworkParamsResponseFrame extends SimpleFrameResponse {

  /**
   * Stays null until fillResponse runs. The three classifying getters switch on it, so call them
   * only after a reply has been filled, or unboxing throws a NullPointerException.
   */
  private Integer ackValue = null;

  public void fillResponse(short msgId, short errorCode, int ack) {
    ackValue = ack;
    Logger.log("CheckNetworkParamsResponseFrame ACK: %d", ack);
    super.fillResponse(msgId, errorCode);
  }

  @Override
  public native boolean parseFrame(byte[] frame);

  public CheckNetworkStatus getInternetStatus() {
    // For example, -22 gives NETWORK_ERROR here, ERROR_TCP from getNetworkError and UNKNOWN from
    // getWifiError. A result of 1 counts as a network error here, while getNetworkError reports
    // OK_BUT_HTTP_ONLY for it.
    switch (ackValue) {
      case 0x00:
        return CheckNetworkStatus.OK;
      case 0x01:
      case -20:
      case -21:
      case -22:
      case -23:
      case -24:
      case -25:
      case -26:
        return CheckNetworkStatus.NETWORK_ERROR;
      case 0x03:
      case 0x04:
      case 0x08:
      case 0x09:
      case 13:
      case 14:
      case 15:
      case 16:
        return CheckNetworkStatus.WIFI_ERROR;
      default:
        return CheckNetworkStatus.UNKNOWN;
    }
  }

  public NetworkStatus getNetworkError() {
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

  public WifiStatus getWifiError() {
    switch (ackValue) {
      case 3:
        return WifiStatus.NO_SSID;
      case 4:
        return WifiStatus.PSK_NEEDED;
      case 8:
        return WifiStatus.BAD_PWD;
      case 9:
        return WifiStatus.BAD_CRYPTO;
      case 13:
        return WifiStatus.INTERNAL_ERR;
      case 14:
        return WifiStatus.LOW_RADIO;
      case 15:
        return WifiStatus.REJECTED;
      case 16:
        return WifiStatus.TIMEOUT;
      default:
        return WifiStatus.UNKNOWN;
    }
  }

  /**
   * Returns the boxed value, which is null before fillResponse.
   */
  public Integer getRawNetworkCheckResult() {
    return ackValue;
  }
}
