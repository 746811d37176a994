package room;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;

import app.home.model2.Config;
import app.room.RoomType;

/**
 * A room of a home: id, name, type and the ids of the modules placed in it. Immutable; change a
 * copy through toBuilder().
 */
public abstract class Holder extends roomdata.AbstractHolder {

    /** Default room order: by name ignoring case, then by id; null names and ids come first. */
    public static final Comparator<Holder> COMPARATOR = Comparator
            .comparing(Holder::getName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER))
            .thenComparing(Holder::getId, Comparator.nullsFirst(Comparator.<String>naturalOrder()));

    public abstract String getId();

    public abstract String getHomeId();

    public abstract String getName();

    public abstract RoomType getType();

    public abstract ImmutableList<String> getDeviceIds();

    public abstract Config getConfig();

    public abstract Config getProperties();

    public abstract RoomModel.Builder toBuilder();

    /** The id of the room's own module, which the room-module actions keep among its modules (null: none). */
    public abstract String getModuleId();

    public final String getRoomId() {
        return getId();
    }

    public final RoomType getRoomType() {
        return getType();
    }

    /** The ids of the modules placed in the room (the same list as the device ids). */
    public final ImmutableList<String> getModuleIds() {
        return getDeviceIds();
    }

    /** The parsed room values, read by key. */
    public final Config values() {
        return getConfig();
    }

    /** The same values, under the name the module merger reads. */
    public final Config getValues() {
        return getConfig();
    }

    /** The data kept on this device for the room (its properties); a merge keeps the old room's. */
    public final Config getLocalData() {
        return getProperties();
    }

    public static class Builder {
        public String id;
        public String homeId;
        public String name;
        public RoomType type;
        public ImmutableList<String> deviceIds;
        public Config config = Config.builder().build();
        public Config properties;
        public String moduleId;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setHomeId(String homeId) {
            this.homeId = homeId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        public Builder setProperties(Config properties) {
            this.properties = properties;
            return this;
        }

        public Builder setLocalData(Config localData) {
            return setProperties(localData);
        }

        public Builder moduleIds(ImmutableList<String> moduleIds) {
            this.deviceIds = moduleIds;
            return this;
        }

        public Builder moduleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public Holder build() {
            return new RoomModel(this);
        }
    }
}
