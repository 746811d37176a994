/*
 * Abstract Room contract with a required id, name and type, marked Serializable. The annotation
 * names the concrete builder class that builder() also returns.
 */
package com.dordatix.legacy.base.netflux.models;

import com.dordatix.base.models.common.home.RoomType;
import com.dordatix.utils.mapper.MapperDeserialize;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_Room.Builder.class)
public abstract class Room implements com.dordatix.legacy.base.models.common.home.Room, Serializable {

    /**
     * Create a new builder
     *
     * @return builder
     */
    public static Builder builder() {
        return new AutoValue_Room.Builder();
    }

    public abstract Builder toBuilder();

    public abstract String id();

    public abstract String name();

    public abstract RoomType type();

    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder name(String name);

        public abstract Builder type(RoomType roomType);

        /**
         * Throws IllegalStateException listing whichever of id, name and type was never set.
         */
        public abstract Room build();
    }
}
