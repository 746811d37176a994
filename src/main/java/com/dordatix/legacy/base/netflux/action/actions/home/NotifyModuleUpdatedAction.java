/*
 * Carries the same home, device and module ids and name as UpdateModuleAction;
 * UpdateModuleActionHandler builds one from those values and returns it in its result.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class NotifyModuleUpdatedAction extends BaseHomeAction {

  private final String deviceId;
  private final String moduleId;
  private final String name;

  public NotifyModuleUpdatedAction(String homeId, String deviceId, String moduleId, String name) {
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
