/*
 * Carries the home, device and module ids plus a new name; UpdateModuleActionHandler sends these
 * to HomeApi and renames the matching module in state at once.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class UpdateModuleAction extends BaseHomeAction {

  private final String deviceId;
  private final String moduleId;
  private final String name;

  public UpdateModuleAction(String homeId, String deviceId, String moduleId, String name) {
    super(homeId);
    this.deviceId = deviceId;
    this.moduleId = moduleId;
    this.name = name;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getModuleId() {
    return moduleId;
  }

  public String getName() {
    return name;
  }

}
