/*
 * Holds a single reading as a timestamp and a value, both boxed and nullable. Equality and hashing
 * cover both fields, and toBuilder and the Builder let a copy with changed fields be made without
 * touching the original instance.
 */
package com.dordatix.android.kit.weather.models.sensors;

public final class AutoValue_Measure extends Measure {

    public final Long timestamp;
    public final Float value;

    public AutoValue_Measure(
            Long timestamp,
            Float value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public Float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Measure{"
                + "timestamp=" + timestamp + ", "
                + "value=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Both fields are compared null-safely against any Measure through its getters; the result
        // is true only when timestamp and value both match.
        if (o instanceof Measure) {
            Measure that = (Measure) o;
            return (this.timestamp == null ? that.getTimestamp() == null : this.timestamp.equals(that.getTimestamp()))
                    && (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in after a multiply by 1000003, with null counting as 0. With both
        // null: 1000003 * 1000003 = 1000006000009, which wraps in int arithmetic to -721379959, so
        // that is the hash.
        int h = 1;
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        return h;
    }

    /**
     * Copies both fields into a fresh builder, so changing the builder leaves this instance as it
     * was.
     */
    @Override
    public Builder toBuilder() {
        return new Builder()
                .setTimestamp(timestamp)
                .setValue(value);
    }

    public static final class Builder extends Measure.Builder {
        public Long timestamp;
        public Float value;
        public Builder() {
        }
        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
        public Builder setValue(Float value) {
            this.value = value;
            return this;
        }
        /**
         * No checks are made: either field may be null in the built Measure.
         */
        public Measure build() {
            return new AutoValue_Measure(
                    timestamp,
                    value);
        }
    }

}
