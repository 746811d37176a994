/*
 * Immutable value for the measures of one room of a home and its bridge id, shaped like
 * ModuleMeasure but kept as its own type, so a RoomMeasure never equals a ModuleMeasure with the
 * same fields. RoomMeasureMapper obtains its Builder when a room object starts and calls build()
 * when it ends; no field is checked, so any may be null.
 */
package com.dordatix.measures.home.response;

import com.google.common.collect.ImmutableList;
import com.dordatix.measures.Measure;
import java.util.Objects;

/** Measures of one room of a home, with the id of the bridge that measured them. */
public final class RoomMeasure {
    private final String id;
    private final String bridgeId;
    private final ImmutableList<Measure> measures;

    private RoomMeasure(String id, String bridgeId, ImmutableList<Measure> measures) {
        this.id = id;
        this.bridgeId = bridgeId;
        this.measures = measures;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public String bridgeId() {
        return bridgeId;
    }

    public ImmutableList<Measure> measures() {
        return measures;
    }

    /**
     * The copy shares the immutable measures list, so setting new measures on it leaves this room
     * unchanged.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.bridgeId = bridgeId;
        builder.measures = measures;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RoomMeasure)) {
            return false;
        }
        RoomMeasure that = (RoomMeasure) o;
        // Compares id, bridgeId and measures with null-tolerant Objects.equals; the list
        // comparison goes element by element through Measure's own equals.
        return Objects.equals(id, that.id) && Objects.equals(bridgeId, that.bridgeId) && Objects.equals(measures, that.measures);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bridgeId, measures);
    }

    @Override
    public String toString() {
        return "RoomMeasure{" + "id=" + id + ", " + "bridgeId=" + bridgeId + ", " + "measures=" + measures + "}";
    }

    public static final class Builder {
        private String id;
        private String bridgeId;
        private ImmutableList<Measure> measures;

        Builder() {}

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder bridgeId(String bridgeId) {
            this.bridgeId = bridgeId;
            return this;
        }

        public Builder measures(ImmutableList<Measure> measures) {
            this.measures = measures;
            return this;
        }

        /**
         * Nothing is checked here: a builder with no setter called yields a room whose three
         * accessors return null.
         */
        public RoomMeasure build() {
            return new RoomMeasure(id, bridgeId, measures);
        }
    }
}
