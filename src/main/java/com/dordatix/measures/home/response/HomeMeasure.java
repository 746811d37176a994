/*
 * Immutable value for the measures of one home, filled through its Builder while the home object
 * of a response is parsed; build() checks nothing, so the id and both lists may be null, and
 * equals, hashCode and toString read the same three fields.
 */
package com.dordatix.measures.home.response;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

/** Measures of a home: per module and per room. */
public final class HomeMeasure {
    private final String id;
    private final ImmutableList<ModuleMeasure> modules;
    private final ImmutableList<RoomMeasure> rooms;

    private HomeMeasure(String id, ImmutableList<ModuleMeasure> modules, ImmutableList<RoomMeasure> rooms) {
        this.id = id;
        this.modules = modules;
        this.rooms = rooms;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public ImmutableList<ModuleMeasure> modules() {
        return modules;
    }

    public ImmutableList<RoomMeasure> rooms() {
        return rooms;
    }

    /**
     * Starts a builder from this value; the lists are shared, not copied, which is enough since an
     * ImmutableList can't change.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.modules = modules;
        builder.rooms = rooms;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeMeasure)) {
            return false;
        }
        HomeMeasure that = (HomeMeasure) o;
        // Objects.equals treats two null fields as equal, so two values built from empty builders
        // are equal and hash alike.
        return Objects.equals(id, that.id) && Objects.equals(modules, that.modules) && Objects.equals(rooms, that.rooms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, modules, rooms);
    }

    @Override
    public String toString() {
        return "HomeMeasure{" + "id=" + id + ", " + "modules=" + modules + ", " + "rooms=" + rooms + "}";
    }

    public static final class Builder {
        private String id;
        private ImmutableList<ModuleMeasure> modules;
        private ImmutableList<RoomMeasure> rooms;

        /**
         * Package-private, so code outside this package gets a builder through builder() or
         * toBuilder().
         */
        Builder() {}

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder modules(ImmutableList<ModuleMeasure> modules) {
            this.modules = modules;
            return this;
        }

        public Builder rooms(ImmutableList<RoomMeasure> rooms) {
            this.rooms = rooms;
            return this;
        }

        /**
         * Unset fields stay null here; nothing replaces them with empty lists.
         */
        public HomeMeasure build() {
            return new HomeMeasure(id, modules, rooms);
        }
    }
}
