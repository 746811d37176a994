/*
 * Carries only a home id and a room id, with no other payload.
 */
package com.dordatix.legacy.base.netflux.action.actions.room;

public class NotifyRemoveRoomHomeAction extends BaseRoomAction {

  public NotifyRemoveRoomHomeAction(String homeId, String roomId) {
    super(homeId, roomId);
  }

}
