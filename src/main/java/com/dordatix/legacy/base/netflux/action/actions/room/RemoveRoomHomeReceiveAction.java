/*
 * Holds just a home id and a room id, nothing else.
 */
package com.dordatix.legacy.base.netflux.action.actions.room;

public class RemoveRoomHomeReceiveAction extends BaseRoomAction {

  public RemoveRoomHomeReceiveAction(String homeId, String roomId) {
    super(homeId, roomId);
  }

}
