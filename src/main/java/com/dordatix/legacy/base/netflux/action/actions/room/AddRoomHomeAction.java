/*
 * Wraps a Room and copies its id into the room id, so room must not be null here.
 */
package com.dordatix.legacy.base.netflux.action.actions.room;

import com.dordatix.legacy.base.netflux.models.Room;

public class AddRoomHomeAction extends BaseRoomAction {

  private final Room room;

  public AddRoomHomeAction(String homeId, Room room) {
    super(homeId, room.id());
    this.room = room;
  }

  public Room getRoom() {
    return room;
  }
}
