/*
 * Builds the request that asks the device for its accelerometer position. The bytes come from
 * native prepareFrame, and the superclass constructor binds the reply to
 * AccelerometerDevicePositionCheckResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class AccelerometerDevicePositionCheckRequestFrame extends CallbackObvezaRequest<AccelerometerDevicePositionCheckResponseFrame> {

  public AccelerometerDevicePositionCheckRequestFrame(final ObvezaRequest.ResponseListener<AccelerometerDevicePositionCheckResponseFrame> responseListener) {
    super(AccelerometerDevicePositionCheckResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame();
  }

  private native byte[] prepareFrame();
}
