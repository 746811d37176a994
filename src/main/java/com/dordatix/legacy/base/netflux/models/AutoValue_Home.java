/*
 * Concrete immutable Home value. Its fields are set once, by the private constructor, which here
 * only the nested Builder's build() calls, and only after checking that id and rooms are present.
 * A builder comes either empty from Home.builder() or from toBuilder(), which copies all five
 * properties of an existing Home so a caller can change some and build a new value. equals and
 * hashCode use the same five properties: name, place and devices may be null, while id and rooms
 * are always set.
 */
package com.dordatix.legacy.base.netflux.models;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.Device;
import com.google.common.collect.ImmutableList;

final class AutoValue_Home extends Home {
    private final String homeId;
    private final String homeName;
    private final ImmutableList<Room> homeRooms;
    private final Place homePlace;
    private final ImmutableList<Device> homeDevices;

    private AutoValue_Home(String id, String name, ImmutableList<Room> rooms, Place place, ImmutableList<Device> devices) {
        this.homeId = id;
        this.homeName = name;
        this.homeRooms = rooms;
        this.homePlace = place;
        this.homeDevices = devices;
    }

    public final String id() {
        return this.homeId;
    }

    public final String name() {
        return this.homeName;
    }

    public final ImmutableList<Room> rooms() {
        return this.homeRooms;
    }

    public final Place place() {
        return this.homePlace;
    }

    public final ImmutableList<Device> devices() {
        return this.homeDevices;
    }

    public final String toString() {
        return "Home{id=" + this.homeId + ", name=" + this.homeName + ", rooms=" + this.homeRooms + ", place=" + this.homePlace + ", devices=" + this.homeDevices + "}";
    }

    /**
     * Accepts any Home implementation because it reads the other side through its accessors. id
     * and rooms are dereferenced directly, since build() never produces null for them, while the
     * other three are compared null-safely.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Home) {
            Home home = (Home) obj;
            if (this.homeId.equals(home.id())) {
                if (this.homeName != null ? this.homeName.equals(home.name()) : home.name() == null) {
                    if (this.homeRooms.equals(home.rooms())) {
                        if (this.homePlace != null ? this.homePlace.equals(home.place()) : home.place() == null) {
                            if (this.homeDevices != null ? this.homeDevices.equals(home.devices()) : home.devices() == null) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds the properties in declaration order. It starts from id.hashCode() XOR 1000003,
        // then for each later property multiplies by 1000003 and XORs in that property's hash,
        // with null counting as 0. Overflow simply wraps as int arithmetic. The set of properties
        // must stay in step with equals so that equal homes hash alike.
        int h = (this.homeId.hashCode() ^ 1000003) * 1000003;
        int fieldHash = this.homeName == null ? 0 : this.homeName.hashCode();
        int result = (((h ^ fieldHash) * 1000003) ^ this.homeRooms.hashCode()) * 1000003;
        fieldHash = this.homePlace == null ? 0 : this.homePlace.hashCode();
        result = (result ^ fieldHash) * 1000003;
        fieldHash = this.homeDevices == null ? 0 : this.homeDevices.hashCode();
        return result ^ fieldHash;
    }

    /**
     * The returned builder is preloaded with this value's properties. Changing it leaves this
     * instance untouched.
     */
    public final Home.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable holder for one Home under construction. Setters return the same builder for
     * chaining, and build() can be called repeatedly to produce separate values.
     */
    static final class Builder extends Home.Builder {
        private String id;
        private String name;
        private ImmutableList<Room> rooms;
        private Place place;
        private ImmutableList<Device> devices;

        Builder() {
        }

        /**
         * Copies through the source's accessors, so any Home implementation can seed a builder.
         */
        private Builder(Home source) {
            this.id = source.id();
            this.name = source.name();
            this.rooms = source.rooms();
            this.place = source.place();
            this.devices = source.devices();
        }

        /**
         * id and rooms reject null at once. name, place and devices below accept null and store it
         * as is.
         */
        public final Home.Builder id(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        public final Home.Builder name(String name) {
            this.name = name;
            return this;
        }

        public final Home.Builder rooms(ImmutableList<Room> rooms) {
            if (rooms == null) {
                throw new NullPointerException("Null rooms");
            }
            this.rooms = rooms;
            return this;
        }

        public final Home.Builder place(Place place) {
            this.place = place;
            return this;
        }

        public final Home.Builder devices(ImmutableList<Device> devices) {
            this.devices = devices;
            return this;
        }

        public final Home build() {
            // Collects every missing required property before failing. With neither id nor rooms
            // set, the message reads "Missing required properties: id rooms".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.rooms == null) {
                missing += " rooms";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Home(this.id, this.name, this.rooms, this.place, this.devices);
        }
    }
}
