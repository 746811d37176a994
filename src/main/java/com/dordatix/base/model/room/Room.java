package com.dordatix.base.model.room;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

import java.util.Comparator;

public abstract class Room {

  /**
   * Names are compared ignoring case. Two rooms with null names compare as equal.
   */
  public static final Comparator<Room> SORT_BY_NAME = (lhs, rhs) ->  {
    String lhsName = lhs.name();
    String rhsName = rhs.name();
    // a single null name is compared as an empty name
    if (lhsName == null && rhsName == null) {
      return 0;
    } else if (lhsName == null) {
      return "".compareToIgnoreCase(rhsName);
    } else if (rhsName == null) {
      return lhsName.compareToIgnoreCase("");
    } else {
      return lhsName.compareToIgnoreCase(rhsName);
    }
  };

  public static Builder builder() {
    return new AutoValue_Room.Builder();
  }

  /**
   * The room's id
   */
  public abstract String id();

  /**
   * The home's id the room is attached to.
   */
  public abstract String homeId();

  /**
   * The room's type. It can be null.
   */
  public abstract RoomType type();

  /**
   * The room's name (i.e. Entrance).
   */
  public abstract String name();

  /**
   * The list of module ids attached to the room.
   */
  public abstract ImmutableList<String> moduleIdList();

  /**
   * A {@link Data} object holding the room's data.
   */
  public abstract Data data();

  /**
   * A {@link Data} object holding the room's configuration.
   */
  public abstract Data config();

  /**
   * The identifier of the room's therm relay.
   */
  public abstract String thermRelayId();

  /**
   * Returns a builder pre-filled with this room's values, so a caller can change one field and
   * build again.
   */
  public abstract Builder toBuilder();

  public abstract static class Builder {

    /**
     * Defaults for the required properties, so build() succeeds without explicit setters. The
     * optional properties start as null.
     */
    Builder() {
      id("");
      homeId("");
      data(Data.builder().build());
      config(Data.builder().build());
    }

    public abstract Builder id(String id);

    public abstract Builder homeId(String homeId);

    public abstract Builder type(RoomType type);

    public abstract Builder name(String name);

    public abstract Builder moduleIdList(ImmutableList<String> moduleIdList);

    public abstract Builder data(Data data);

    public abstract Builder config(Data config);

    public abstract Builder thermRelayId(String thermRelayId);

    public abstract Room build();

  }

}
