/*
 * Collects device capabilities from a reply. fillResponse converts each raw value with
 * ObvezaCapability.fromValue, keeps the non-null results in order, then fills the base fields.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCapabilitiesResponseFrame extends SimpleFrameResponse {

  /**
   * Never cleared, so calling fillResponse twice appends to the earlier list; duplicates are kept.
   */
  private final List<ObvezaCapability> capabilities = new ArrayList<>();

  public void fillResponse(short msgId, short errorCode, int[] capabilityValues) {
    for (int capabilityValue : capabilityValues) {
      ObvezaCapability cap = ObvezaCapability.fromValue(capabilityValue);
      if (null != cap) {
        capabilities.add(cap);
      }
    }
    super.fillResponse(msgId, errorCode);
  }

  public List<ObvezaCapability> getCapabilities() {
    // Returns an unmodifiable copy, so callers cannot change the stored list.
    return Collections.unmodifiableList(new ArrayList<>(capabilities));
  }

  @Override
  public native boolean parseFrame(byte[] frame);
}
