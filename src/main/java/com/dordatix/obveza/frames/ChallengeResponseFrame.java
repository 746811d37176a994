/*
 * Holds a challenge reply: the message id and error code go to the superclass, and the firmware
 * and hardware versions are kept for the getters.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class ChallengeResponseFrame extends SimpleFrameResponse {
  /**
   * Both versions stay 0 until fillResponse runs.
   */
  private short firmwareVersion;
  private short hardwareVersion;

  public void fillResponse(short msgId, short errorCode, short firmwareVersion, short hardwareVersion) {
    super.fillResponse(msgId, errorCode);
    this.firmwareVersion = firmwareVersion;
    this.hardwareVersion = hardwareVersion;
  }

  public short getFirmwareVersion() {
    return firmwareVersion;
  }

  public short getHardwareVersion() {
    return hardwareVersion;
  }

  @Override
  public native boolean parseFrame(byte[] frame);
}
