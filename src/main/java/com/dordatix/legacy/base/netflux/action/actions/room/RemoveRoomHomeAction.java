/*
 * Carries only the home and room ids, with no further data.
 */
package com.dordatix.legacy.base.netflux.action.actions.room;

public class RemoveRoomHomeAction extends BaseRoomAction {

  public RemoveRoomHomeAction(String homeId, String roomId) {
    super(homeId, roomId);
  }

}
