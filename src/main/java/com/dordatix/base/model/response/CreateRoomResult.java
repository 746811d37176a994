/*
 * Mutable holder for one room id, read and written through same-named overloads; null until set.
 */
package com.dordatix.base.model.response;

public class CreateRoomResult {

  private String roomId;

  public String roomId() {
    return roomId;
  }

  public void roomId(String roomId) {
    this.roomId = roomId;
  }

}
