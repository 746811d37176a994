/*
 * Holds the Ethernet link state reply: 1 means plugged, 0 means unplugged, and any other value is
 * an error.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class EthernetPluggedCheckResponseFrame extends SimpleFrameResponse {

  private static final int OBVEZA_ETHERNET_LINK_DOWN = 0;
  private static final int OBVEZA_ETHERNET_LINK_UP = 1;

  /**
   * Null until fillResponse runs. All three getters unbox it, so call them only after a reply is
   * filled.
   */
  private Integer ackValue = null;

  public void fillResponse(short msgId, short errorCode, int ack) {
    ackValue = ack;
    super.fillResponse(msgId, errorCode);
  }

  @Override
  public native boolean parseFrame(byte[] frame);

  public int getValue() {
    return ackValue;
  }

  public boolean hadErrors() {
    // For example, an ack of 2 makes hadErrors true and isPluggedToEthernet false.
    return (ackValue != OBVEZA_ETHERNET_LINK_UP && ackValue != OBVEZA_ETHERNET_LINK_DOWN);
  }

  public boolean isPluggedToEthernet() {
    return ackValue == OBVEZA_ETHERNET_LINK_UP;
  }

}
