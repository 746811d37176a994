/*
 * Holds the device public key from an ECDH reply alongside the base response fields.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class ECDHResponseFrame extends SimpleFrameResponse {
  private byte[] devicePublicKey;

  public void fillResponse(short msgId, short errorCode, byte[] devicePublicKey) {
    super.fillResponse(msgId, errorCode);
    // Stores the given array reference as is; only the getter copies it.
    this.devicePublicKey = devicePublicKey;
  }

  public byte[] getDevicePublicKey() {
    // Returns null before fillResponse, otherwise a fresh copy on each call.
    if (null != this.devicePublicKey) {
      return this.devicePublicKey.clone();
    } else {
      return null;
    }
  }

  @Override
  public native boolean parseFrame(byte[] frame);
}
