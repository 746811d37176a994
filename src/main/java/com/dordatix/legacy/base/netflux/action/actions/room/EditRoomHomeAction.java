/*
 * Carries a whole edited Room for a home; unlike the add and remove room actions it extends
 * BaseHomeAction directly, so no separate room id is kept.
 */
package com.dordatix.legacy.base.netflux.action.actions.room;

import com.dordatix.legacy.base.netflux.action.actions.home.BaseHomeAction;
import com.dordatix.legacy.base.netflux.models.Room;

public class EditRoomHomeAction extends BaseHomeAction {

  private final Room editedRoom;

  public EditRoomHomeAction(String homeId, Room editedRoom) {
    super(homeId);
    this.editedRoom = editedRoom;
  }

  public Room getEditedRoom() {
    return editedRoom;
  }
}
