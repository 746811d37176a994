/*
 * Per-home action that pairs a home id, kept by the base class, with the id of a device.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class AssignDeviceAction extends BaseHomeAction {
  private final String deviceId;

  public AssignDeviceAction(String homeId, String deviceId) {
    super(homeId);
    this.deviceId = deviceId;
  }

  public String getDeviceId() {
    return deviceId;
  }
}
