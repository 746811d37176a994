package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class AccelerometerDevicePositionCheckResponseFrame extends SimpleFrameResponse {

  /**
   * Stays -1 until fillResponse runs. -1 maps to OBVEZA_ACC_UNKNOWN, so an unfilled response
   * counts as an error.
   */
  private int ackValue = -1;

  /**
   * Filling the response with the ACK
   * <p>
   * <pre>{@code
   * ACK VALUES
   * 00 : OBVEZA_ACC_UNKNOWN
   * 01 : OBVEZA_ACC_UP
   * 02 : OBVEZA_ACC_DOWN
   * 03 : OBVEZA_ACC_LEFT
   * 04 : OBVEZA_ACC_RIGHT
   * 05 : OBVEZA_ACC_FRONT
   * 06 : OBVEZA_ACC_BACK
   * }</pre>
   */

  public void fillResponse(short msgId, short errorCode, int ack) {
    ackValue = ack;
    super.fillResponse(msgId, errorCode);
  }

  public enum Case {

    /**
     * Unknown value
     */
    OBVEZA_ACC_UNKNOWN(0x00),

    OBVEZA_ACC_UP(0x01),

    OBVEZA_ACC_DOWN(0x02),

    OBVEZA_ACC_LEFT(0x03),

    OBVEZA_ACC_RIGHT(0x04),

    OBVEZA_ACC_FRONT(0x05),

    OBVEZA_ACC_BACK(0x06);

    private final int value;

    Case(int value) {
      this.value = value;
    }

    /**
     * Any value outside 0x00 to 0x06, including the initial -1, falls back to OBVEZA_ACC_UNKNOWN.
     */
    public static Case fromInt(int value) {
      for (final Case val : Case.values()) {
        if (val.value == value) {
          return val;
        }
      }
      return OBVEZA_ACC_UNKNOWN;
    }

    public int getValue() {
      return value;
    }
  }

  public Case getOrientationValue() {
    return Case.fromInt(ackValue);
  }

  /**
   * True for an explicit unknown reading and for any unmapped or unset ack.
   */
  public boolean hadErrors() {
    return Case.fromInt(ackValue) == Case.OBVEZA_ACC_UNKNOWN;
  }

  /**
   * Returns the ack as stored. For example, 7 comes back here as 7 while getOrientationValue
   * reports UNKNOWN.
   */
  public int getRawAck() {
    return ackValue;
  }

  @Override
  public native boolean parseFrame(byte[] frame);
}
