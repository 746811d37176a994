/*
 * Room types, each tied to a lowercase label that value() and toString() return and that
 * fromValue() maps back from.
 */
package com.dordatix.base.model.room;

import com.dordatix.mapper.EnumValue;

public enum RoomType implements EnumValue<String> {
  Entrance("lobby"),
  Bathroom("bathroom"),
  Kitchen("kitchen"),
  LivingRoom("livingroom"),
  Bedroom("bedroom"),
  Garage("garage"),
  Outdoor("outdoor"),
  Toilet("toilets"),
  HomeOffice("home_office"),
  DiningRoom("dining_room"),
  Corridor("corridor"),
  Stairs("stairs"),
  Custom("custom"),
  Unknown("");
  
  /**
   * Case-insensitive label lookup; any unmatched or null input returns Unknown, while e.g. "LOBBY"
   * gives Entrance.
   */
  public static RoomType fromValue(String value) {
    for (RoomType type : RoomType.values()) {
      if (type.value().equalsIgnoreCase(value)) {
        return type;
      }
    }
    return Unknown;
  }

  private final String label;

  RoomType(String label) {
    this.label = label;
  }

  @Override
  public final String value() {
    return label;
  }

  @Override
  public final String toString() {
    return label;
  }

}
