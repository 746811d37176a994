/*
 * Immutable Measure holding a timestamp and a list of float values, built through a nested builder
 * that checks both were given. Equality accepts any Measure and compares time() and values(), so
 * it can match other Measure implementations.
 */
package com.dordatix.measures;

import com.google.common.collect.ImmutableList;

public final class MeasureValue extends Measure {
    public final long time;
    public final ImmutableList<Float> values;

    public MeasureValue(long time, ImmutableList<Float> values) {
        this.time = time;
        this.values = values;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Measure) {
            Measure measure = (Measure) o;
            return time == measure.time() && values.equals(measure.values());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the long time into an int by XORing its high and low halves, then mixes in a fixed
        // constant and the prime 1000003 and XORs in the values hash; equal time and values always
        // give equal hashes.
        return ((int) (time >>> 32 ^ time) ^ 0xf4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "Measure{time=" + time + ", values=" + values + "}";
    }

    @Override
    public final long time() {
        return time;
    }

    @Override
    public final ImmutableList<Float> values() {
        return values;
    }

    public static final class Builder extends Measure.Builder {
        public long time;
        public ImmutableList<Float> values;
        // bit 0 is set once time has been given
        public byte set;

        @Override
        public final Measure build() {
            // Both checks are needed. time is a primitive with no null state, so the set bit
            // records whether time() was called, and values is null only if values() was never
            // called, since that setter rejects null.
            if (set == 1) {
                ImmutableList<Float> values = this.values;
                if (values != null) {
                    return new MeasureValue(time, values);
                }
            }
            StringBuilder missing = new StringBuilder();
            if ((1 & set) == 0) {
                missing.append(" time");
            }
            if (this.values == null) {
                missing.append(" values");
            }
            // For example, a builder given only values fails with "Missing required properties:
            // time".
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        @Override
        public final Measure.Builder values(ImmutableList<Float> values) {
            if (values == null) {
                throw new NullPointerException("Null values");
            }
            this.values = values;
            return this;
        }

        @Override
        public final Measure.Builder time(long time) {
            this.time = time;
            set |= 1;
            return this;
        }
    }
}
