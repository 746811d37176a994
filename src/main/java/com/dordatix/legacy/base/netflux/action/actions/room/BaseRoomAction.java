/*
 * Adds a room id to the inherited home id; the id is set once in the constructor and only read
 * afterwards.
 */
package com.dordatix.legacy.base.netflux.action.actions.room;

import com.dordatix.legacy.base.netflux.action.actions.home.BaseHomeAction;

public abstract class BaseRoomAction extends BaseHomeAction {

  private String roomId;

  public BaseRoomAction(String homeId, String roomId) {
    super(homeId);
    this.roomId = roomId;
  }

  public String getRoomId() {
    return roomId;
  }
}
