/*
 * Builds a request to replace one MAC address with another. Both strings are kept from
 * construction and handed unchanged to native prepareFrame each time getBytes is called.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class ChangeMacRequestFrame extends CallbackObvezaRequest<ChangeMacResponseFrame> {

  /**
   * No format check is done on either MAC here.
   */
  private String oldMac;
  private String newMac;

  public ChangeMacRequestFrame(String oldMac, String newMac,
      final ObvezaRequest.ResponseListener<ChangeMacResponseFrame> responseListener) {
    super(ChangeMacResponseFrame.class, responseListener);
    this.oldMac = oldMac;
    this.newMac = newMac;
  }

  @Override
  public byte[] getBytes() {
    return prepareFrame(oldMac, newMac);
  }

  private native byte[] prepareFrame(String oldMac, String newMac);
}
