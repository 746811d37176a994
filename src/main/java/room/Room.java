/*
 * Holds one room's values in public fields and returns them through the Holder getters. A room is
 * built from a Holder.Builder, whose fields the package-private constructor copies. toBuilder()
 * copies them back into a RoomModel.Builder, so rebuilding yields a RoomModel with the same
 * values. edit() gives an editor whose commit replaces only config. equals and hashCode cover all
 * eight fields, while toString shows four.
 */
package room;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import app.home.model2.Config;
import app.room.RoomType;

/**
 * A room as the home API sends it; the id is written directly while it is parsed.
 */
public class Room extends Holder {
    public String id;
    public String homeId;
    public String name;
    public RoomType type;
    public ImmutableList<String> deviceIds;
    public Config config;
    public Config properties;
    public String moduleId;

    /**
     * The no-argument form leaves every field but config null, and config starts as a Config built
     * with nothing set on it.
     */
    public Room() {
        this.config = Config.builder().build();
    }

    Room(Holder.Builder builder) {
        this.id = builder.id;
        this.homeId = builder.homeId;
        this.name = builder.name;
        this.type = builder.type;
        this.deviceIds = builder.deviceIds;
        this.config = builder.config;
        this.properties = builder.properties;
        this.moduleId = builder.moduleId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHomeId() {
        return homeId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RoomType getType() {
        return type;
    }

    @Override
    public ImmutableList<String> getDeviceIds() {
        return deviceIds;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public Config getProperties() {
        return properties;
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public RoomModel.Builder toBuilder() {
        // Room.Builder and RoomModel.Builder both build a RoomModel, so a room rebuilt here is a
        // RoomModel even when this one came from the no-argument constructor.
        RoomModel.Builder builder = new RoomModel.Builder();
        builder.id = id;
        builder.homeId = homeId;
        builder.name = name;
        builder.type = type;
        builder.deviceIds = deviceIds;
        builder.config = config;
        builder.properties = properties;
        builder.moduleId = moduleId;
        return builder;
    }

    /** The room's values are written on commit (null values stay as they are until then). */
    @Override
    public roomdata.AbstractHolder.Editor edit() {
        return new roomdata.AbstractHolder.Editor() {
            // This is the config read when edit() is called, so a commit without setValues writes
            // it back over any change made to config in between.
            private Config values = config;

            @Override
            public roomdata.AbstractHolder.Editor setValues(Config values) {
                this.values = values;
                return this;
            }

            @Override
            public void commit() {
                config = values;
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses instanceof, a Room and a RoomModel with the same eight values are
        // equal, which matches hashCode.
        if (!(o instanceof Room)) return false;
        Room other = (Room) o;
        return Objects.equals(id, other.id) && Objects.equals(homeId, other.homeId)
                && Objects.equals(name, other.name) && type == other.type
                && Objects.equals(deviceIds, other.deviceIds) && Objects.equals(config, other.config)
                && Objects.equals(properties, other.properties) && Objects.equals(moduleId, other.moduleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, homeId, name, type, deviceIds, config, properties, moduleId);
    }

    @Override
    public String toString() {
        // Only four fields appear here, so rooms with the same text can still differ in devices,
        // config, properties or module.
        return "Room{id=" + id + ", homeId=" + homeId + ", name=" + name + ", type=" + type + "}";
    }

    public static class Builder extends Holder.Builder {
        @Override
        public Room build() {
            return new RoomModel(this);
        }
    }
}
