/*
 * Wraps an arbitrary byte payload in a data frame through native prepareFrame; the reply is
 * DataResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class DataRequestFrame extends CallbackObvezaRequest<DataResponseFrame> {
  private final byte[] data;

  public DataRequestFrame(byte[] data, final ObvezaRequest.ResponseListener<DataResponseFrame> responseListener) {
    super(DataResponseFrame.class, responseListener);
    // Copies the payload so later changes to the caller's array do not alter the frame. A null
    // array throws here.
    this.data = data.clone();
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(data);
  }

  private native byte[] prepareFrame(byte[] bytes);
}
