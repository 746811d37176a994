/*
 * Concrete immutable Room value holding id, name and type, all three required. Each builder setter
 * rejects null, and build() reports any property never set. Every instance therefore has non-null
 * fields, which is why equals and hashCode dereference them without checks. toBuilder() copies an
 * existing Room into a fresh builder for making an altered copy.
 */
package com.dordatix.legacy.base.netflux.models;

import com.dordatix.base.models.common.home.RoomType;

final class AutoValue_Room extends Room {
    private final String roomId;
    private final String roomName;
    private final RoomType roomType;

    private AutoValue_Room(String id, String name, RoomType type) {
        this.roomId = id;
        this.roomName = name;
        this.roomType = type;
    }

    public final String id() {
        return this.roomId;
    }

    public final String name() {
        return this.roomName;
    }

    public final RoomType type() {
        return this.roomType;
    }

    public final String toString() {
        return "Room{id=" + this.roomId + ", name=" + this.roomName + ", type=" + this.roomType + "}";
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Room) {
            Room room = (Room) obj;
            // Compares through the other object's accessors. Any Room implementation with an equal
            // id, name and type counts as equal.
            return this.roomId.equals(room.id()) && this.roomName.equals(room.name()) && this.roomType.equals(room.type());
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Starts from id.hashCode() XOR 1000003, then twice multiplies by 1000003 and XORs in the
        // hash of name and then of type. int overflow wraps silently, and equal rooms still get
        // equal hashes.
        return ((((this.roomId.hashCode() ^ 1000003) * 1000003) ^ this.roomName.hashCode()) * 1000003) ^ this.roomType.hashCode();
    }

    public final Room.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends Room.Builder {
        private String id;
        private String name;
        private RoomType type;

        Builder() {
        }

        /**
         * Copies through accessors. A source returning null here is still caught later by build().
         */
        private Builder(Room source) {
            this.id = source.id();
            this.name = source.name();
            this.type = source.type();
        }

        public final Room.Builder id(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        public final Room.Builder name(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        public final Room.Builder type(RoomType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        public final Room build() {
            // Every unset property is listed. If only type was set, the message is "Missing
            // required properties: id name".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Room(this.id, this.name, this.type);
        }
    }
}
