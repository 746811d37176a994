/*
 * Per-home action asking to place a module in a room, with an optional installer flag.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class PlaceModuleInRoomAction extends BaseHomeAction {
  private final String moduleId;
  private final String roomId;

  /**
   * Boxed Boolean so it can stay unset; null means the caller gave no value.
   */
  private final Boolean installer;

  /**
   * Leaves installer null.
   */
  public PlaceModuleInRoomAction(String homeId, String moduleId, String roomId) {
    super(homeId);
    this.moduleId = moduleId;
    this.roomId = roomId;
    this.installer = null;
  }

  public PlaceModuleInRoomAction(String homeId, String moduleId, String roomId, Boolean installer) {
    super(homeId);
    this.moduleId = moduleId;
    this.roomId = roomId;
    this.installer = installer;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getModuleId() {
    return moduleId;
  }

  /**
   * May return null; unboxing the result straight into a boolean throws NullPointerException.
   */
  public Boolean isInstaller() {
    return installer;
  }
}
