/*
 * Pairs a home id with the id of a device that AssignDeviceActionHandler sends to HomeApi.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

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
