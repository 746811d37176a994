/*
 * Per-home action naming the device to remove from the home whose id the base class keeps.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class RemoveDeviceFromHomeAction extends BaseHomeAction {
  private final String deviceId;

  public RemoveDeviceFromHomeAction(String homeId, String deviceId) {
    super(homeId);
    this.deviceId = deviceId;
  }

  public String getDeviceId() {
    return deviceId;
  }
}
