/*
 * Per-home action carrying the module id and room id of a placement, like PlaceModuleInRoomAction
 * but without an installer flag.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class PlaceModuleInRoomReceivedAction extends BaseHomeAction {

  private final String moduleId;
  private final String roomId;

  public PlaceModuleInRoomReceivedAction(String homeId, String moduleId, String roomId) {
    super(homeId);
    this.moduleId = moduleId;
    this.roomId = roomId;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getModuleId() {
    return moduleId;
  }

}
