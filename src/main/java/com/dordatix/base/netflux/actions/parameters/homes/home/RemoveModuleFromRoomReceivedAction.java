/*
 * Per-home action carrying the id of a module removed from its room, with the same fields as
 * RemoveModuleFromRoomAction.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class RemoveModuleFromRoomReceivedAction extends BaseHomeAction {

  private final String moduleId;

  public RemoveModuleFromRoomReceivedAction(String homeId, String moduleId) {
    super(homeId);
    this.moduleId = moduleId;
  }

  public String getModuleId() {
    return moduleId;
  }

}
