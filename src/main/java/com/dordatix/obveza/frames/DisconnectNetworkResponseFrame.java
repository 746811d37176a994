/*
 * Holds a disconnect reply. fillResponse stores and logs one integer, and hadErrors treats any
 * value other than 0 as a failure.
 */
package com.dordatix.obveza.frames;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.SimpleFrameResponse;

public class DisconnectNetworkResponseFrame extends SimpleFrameResponse {

  /**
   * Null until fillResponse runs. getValue and hadErrors unbox it, so call them only after a reply
   * is filled.
   */
  private Integer ackValue = null;

  public void fillResponse(short msgId, short errorCode, int ack) {
    ackValue = ack;
    Logger.log("DisconnectNetworkResponseFrame ACK: %d", ack);
    super.fillResponse(msgId, errorCode);
  }

  @Override
  public native boolean parseFrame(byte[] frame);

  public int getValue() {
    return ackValue;
  }

  public boolean hadErrors() {
    return (ackValue != 0);
  }
}
