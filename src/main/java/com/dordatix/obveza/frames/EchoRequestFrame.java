/*
 * Builds an echo request whose payload size is fixed by PAYLOAD_SIZE and passed to native
 * prepareFrame. The reply is EchoResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class EchoRequestFrame extends CallbackObvezaRequest<EchoResponseFrame> {

  /**
   * Every echo frame uses this size; nothing in Java varies it.
   */
  private static final int PAYLOAD_SIZE = 972;

  public EchoRequestFrame(final ObvezaRequest.ResponseListener<EchoResponseFrame> responseListener) {
    super(EchoResponseFrame.class, responseListener);
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(PAYLOAD_SIZE);
  }

  private native byte[] prepareFrame(final int payloadSize);
}
