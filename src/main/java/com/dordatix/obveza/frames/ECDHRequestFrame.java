/*
 * Sends the local public key for an ECDH exchange. The key is copied at construction and handed to
 * native prepareFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class ECDHRequestFrame extends CallbackObvezaRequest<ECDHResponseFrame> {

  private final byte[] publicKey;

  public ECDHRequestFrame(byte[] publicKey, final ObvezaRequest.ResponseListener<ECDHResponseFrame> responseListener) {
    super(ECDHResponseFrame.class, responseListener);
    // The copy keeps later edits to the caller's array out of the frame.
    this.publicKey = publicKey.clone();
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(publicKey);
  }

  private native byte[] prepareFrame(byte[] publicKey);
}
