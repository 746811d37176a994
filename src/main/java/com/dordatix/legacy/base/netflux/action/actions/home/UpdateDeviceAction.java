/*
 * Carries a home id, device id and new name; UpdateDeviceActionHandler sends them to HomeApi and
 * renames the matching device in state.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class UpdateDeviceAction extends BaseHomeAction {

  private final String deviceId;
  private final String name;

  public UpdateDeviceAction(String homeId, String deviceId, String name) {
    super(homeId);
    this.deviceId = deviceId;
    this.name = name;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getName() {
    return name;
  }
}
