/*
 * Abstract Home contract that fixes the shared home interface to this package's Room type and adds
 * a devices list and a builder. builder() returns an empty concrete builder, and the annotation
 * names that same builder class.
 */
package com.dordatix.legacy.base.netflux.models;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.Device;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;

@MapperDeserialize(d = AutoValue_Home.Builder.class)
public abstract class Home implements com.dordatix.legacy.base.models.common.home.Home<Room> {

    /**
     * Create a new builder
     *
     * @return {@link Builder} builder
     */
    public static Builder builder() {
        // The builder starts empty; id and rooms must be set before build() succeeds.
        return new AutoValue_Home.Builder();
    }

    /**
     * Starts from a copy of this value's current properties.
     */
    public abstract Builder toBuilder();

    public abstract ImmutableList<Device> devices();

    public abstract String id();

    public abstract String name();

    public abstract Place place();

    public abstract ImmutableList<Room> rooms();

    public abstract static class Builder {
        public abstract Builder devices(ImmutableList<Device> devices);

        public abstract Builder id(String id);

        public abstract Builder name(String name);

        public abstract Builder place(Place place);

        public abstract Builder rooms(ImmutableList<Room> rooms);

        /**
         * Throws IllegalStateException when id or rooms was never set, and returns a new instance
         * on each call.
         */
        public abstract Home build();
    }
}
