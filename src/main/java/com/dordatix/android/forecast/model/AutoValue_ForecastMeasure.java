/*
 * Concrete immutable ForecastMeasure with value-based equality and a nested builder. Instances
 * come from the builder's build(), from ForecastMeasure.CREATOR or from toBuilder() copies.
 * Timestamp and a non-zero type are required, while value may be null.
 */
package com.dordatix.android.forecast.model;

import util.IntUtils;

public final class AutoValue_ForecastMeasure extends ForecastMeasure {

    public final Long timestamp;
    public final Float value;
    public final int type;

    public AutoValue_ForecastMeasure(
            Long timestamp,
            Float value,
            int type) {
        this.timestamp = timestamp;
        this.value = value;
        this.type = type;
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
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The type prints as MeasureTypeCodes.typeLabel(type) rather than as the raw int.
        return "ForecastMeasure{"
                + "timestamp=" + timestamp + ", "
                + "value=" + value + ", "
                + "type=" + MeasureTypeCodes.typeLabel(type)
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ForecastMeasure) {
            ForecastMeasure that = (ForecastMeasure) o;
            // timestamp is called on directly, so this relies on a non-null timestamp, which
            // build() enforces; value is compared null-safely because it may be null.
            return (this.timestamp.equals(that.getTimestamp()))
                    && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()))
                    && IntUtils.equal(this.type, that.getType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, multiplying by 1000003 before each XOR; a null value
        // adds 0, so a null value and 0.0f (whose Float hash is 0) collide, but equals still tells
        // them apart.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= timestamp.hashCode();
        h$ *= 1000003;
        h$ ^= (value == null) ? 0 : value.hashCode();
        h$ *= 1000003;
        h$ ^= IntUtils.hash(type);
        return h$;
    }

    @Override
    public AutoValueForecastMeasureBuilder toBuilder() {
        // The three fields are copied into a new builder, so calling setValue on the copy leaves
        // this instance untouched.
        AutoValueForecastMeasureBuilder builder = new AutoValueForecastMeasureBuilder();
        builder.timestamp = timestamp;
        builder.value = value;
        builder.type = type;
        return builder;
    }

    public static final class AutoValueForecastMeasureBuilder extends ForecastMeasureBuilder {
        public Long timestamp;
        public Float value;
        public int type;
        /** The value of the copy (ForecastViewModel converts each point to the user's unit this way). */
        public AutoValueForecastMeasureBuilder setValue(Float value) {
            this.value = value;
            return this;
        }
        @Override
        public AutoValueForecastMeasureBuilder setType(int type) {
            // 0 marks an unset type, so setType refuses it with a NullPointerException and build()
            // reports it as missing.
            if (type == 0) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public ForecastMeasure build() {
            // Every missing property is named in the message; with neither set it reads "Missing
            // required properties: timestamp type".
            if (this.timestamp == null
                    || this.type == 0) {
                StringBuilder missing = new StringBuilder();
                if (this.timestamp == null) {
                    missing.append(" timestamp");
                }
                if (this.type == 0) {
                    missing.append(" type");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ForecastMeasure(
                    this.timestamp,
                    this.value,
                    this.type);
        }
    }

}
