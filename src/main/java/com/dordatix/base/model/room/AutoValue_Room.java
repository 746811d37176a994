/*
 * Immutable Room value with eight properties: id, homeId, data and config are required and
 * non-null, while type, name, moduleIdList and thermRelayId may be null. The nested Builder stores
 * values through setters that reject null only for the required ones, checks the required ones
 * again in build(), and passes all eight to the private constructor. toBuilder() seeds a builder
 * from an existing room, so a changed copy can be built while the original stays untouched; equals
 * and hashCode handle the nullable fields null-safely.
 */
package com.dordatix.base.model.room;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

final class AutoValue_Room extends Room {

  private final String id;

  private final String homeId;

  private final RoomType type;

  private final String name;

  private final ImmutableList<String> moduleIdList;

  private final Data data;

  private final Data config;

  private final String thermRelayId;

  /**
   * Private: reached only from Builder.build(), after the required fields have been checked.
   */
  private AutoValue_Room(
      String id,
      String homeId,
      RoomType type,
      String name,
      ImmutableList<String> moduleIdList,
      Data data,
      Data config,
      String thermRelayId) {
    this.id = id;
    this.homeId = homeId;
    this.type = type;
    this.name = name;
    this.moduleIdList = moduleIdList;
    this.data = data;
    this.config = config;
    this.thermRelayId = thermRelayId;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final String homeId() {
    return homeId;
  }

  @Override
  public final RoomType type() {
    return type;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final ImmutableList<String> moduleIdList() {
    return moduleIdList;
  }

  @Override
  public final Data data() {
    return data;
  }

  @Override
  public final Data config() {
    return config;
  }

  @Override
  public final String thermRelayId() {
    return thermRelayId;
  }

  @Override
  public final String toString() {
    // type prints through RoomType.toString(), which returns its label, so an Entrance room shows
    // type=lobby.
    return "Room{"
        + "id=" + id + ", "
        + "homeId=" + homeId + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "moduleIdList=" + moduleIdList + ", "
        + "data=" + data + ", "
        + "config=" + config + ", "
        + "thermRelayId=" + thermRelayId
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Room implementation and reads the other side through its accessors; required
    // fields are compared directly, and for nullable ones two nulls count as equal.
    if (o instanceof Room) {
      Room that = (Room) o;
      return ((this.id.equals(that.id())))
           && ((this.homeId.equals(that.homeId())))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.moduleIdList == null) ? (that.moduleIdList() == null) : this.moduleIdList.equals(that.moduleIdList()))
           && ((this.data.equals(that.data())))
           && ((this.config.equals(that.config())))
           && ((this.thermRelayId == null) ? (that.thermRelayId() == null) : this.thermRelayId.equals(that.thermRelayId()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same 1000003 multiply-then-XOR fold over all eight fields, in the order equals uses; a null
    // optional field contributes 0, so rooms that are equal under equals hash the same.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.homeId.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (this.moduleIdList == null) ? 0 : this.moduleIdList.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.config.hashCode();
    h *= 1000003;
    h ^= (this.thermRelayId == null) ? 0 : this.thermRelayId.hashCode();
    return h;
  }

  @Override
  public final Room.Builder toBuilder() {
    // Copies all eight current values into a fresh builder.
    return new AutoValue_Room.Builder(this);
  }

  static final class Builder extends Room.Builder {

    private String id;

    private String homeId;

    private RoomType type;

    private String name;

    private ImmutableList<String> moduleIdList;

    private Data data;

    private Data config;

    private String thermRelayId;

    /**
     * The Room.Builder constructor runs first, presetting id and homeId to empty strings and data
     * and config to Data.builder().build() values, so a fresh builder already passes build().
     */
    Builder() {
    }

    /**
     * The implicit super() call first presets the defaults through the setters; every field is
     * then overwritten from source, including nulls for the optional ones.
     */
    private Builder(Room source) {
      this.id = source.id();
      this.homeId = source.homeId();
      this.type = source.type();
      this.name = source.name();
      this.moduleIdList = source.moduleIdList();
      this.data = source.data();
      this.config = source.config();
      this.thermRelayId = source.thermRelayId();
    }

    @Override
    public final Room.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public final Room.Builder homeId(String homeId) {
      if (homeId == null) {
        throw new NullPointerException("Null homeId");
      }
      this.homeId = homeId;
      return this;
    }

    /**
     * No null check: type, name, moduleIdList and thermRelayId are optional and may be set back to
     * null.
     */
    @Override
    public final Room.Builder type(RoomType type) {
      this.type = type;
      return this;
    }

    @Override
    public final Room.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public final Room.Builder moduleIdList(ImmutableList<String> moduleIdList) {
      this.moduleIdList = moduleIdList;
      return this;
    }

    @Override
    public final Room.Builder data(Data data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }

    @Override
    public final Room.Builder config(Data config) {
      if (config == null) {
        throw new NullPointerException("Null config");
      }
      this.config = config;
      return this;
    }

    @Override
    public final Room.Builder thermRelayId(String thermRelayId) {
      this.thermRelayId = thermRelayId;
      return this;
    }

    @Override
    public final Room build() {
      // Collects the name of each still-null required field, e.g. " homeId config", and reports
      // them together instead of one at a time.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (homeId == null) {
        missing += " homeId";
      }
      if (data == null) {
        missing += " data";
      }
      if (config == null) {
        missing += " config";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Room(
          this.id,
          this.homeId,
          this.type,
          this.name,
          this.moduleIdList,
          this.data,
          this.config,
          this.thermRelayId);
    }
  }

}
