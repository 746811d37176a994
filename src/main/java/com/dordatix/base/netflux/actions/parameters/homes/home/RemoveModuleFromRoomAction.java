/*
 * Per-home action naming a module to take out of its room; it carries no room id.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class RemoveModuleFromRoomAction extends BaseHomeAction {

  private final String moduleId;

  public RemoveModuleFromRoomAction(String homeId, String moduleId) {
    super(homeId);
    this.moduleId = moduleId;
  }

  public String getModuleId() {
    return moduleId;
  }

}
