/*
 * Immutable value for one aggregated measure, made through its Builder: builder() or toBuilder()
 * hand out a Builder, build() checks that a time was set and creates the Measure, and equals,
 * hashCode and toString all read the same two fields.
 */
package com.dordatix.measures;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

/** One aggregated measure: its time (epoch seconds) and one value per requested type, in the order of the request. */
public final class Measure {
    private final long time;
    private final ImmutableList<Float> values;

    private Measure(long time, ImmutableList<Float> values) {
        this.time = time;
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long time() {
        return time;
    }

    public ImmutableList<Float> values() {
        return values;
    }

    /**
     * The copy shares the same immutable list, so giving the builder new values replaces the list
     * there without touching this Measure.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.time = time;
        builder.values = values;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Measure)) {
            return false;
        }
        Measure that = (Measure) o;
        return Objects.equals(time, that.time) && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, values);
    }

    @Override
    public String toString() {
        return "Measure{" + "time=" + time + ", " + "values=" + values + "}";
    }

    public static final class Builder {
        /**
         * Boxed so that build() can tell an unset time (null) from a time of 0, which counts as
         * set.
         */
        private Long time;
        private ImmutableList<Float> values;

        Builder() {}

        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder values(ImmutableList<Float> values) {
            this.values = values;
            return this;
        }

        /**
         * Only the time is required: Measure.builder().values(list).build() throws
         * IllegalStateException, while values left unset give a Measure whose values() is null.
         */
        public Measure build() {
            if (time == null) {
                throw new IllegalStateException("Missing required property: time");
            }
            return new Measure(time, values);
        }
    }
}
