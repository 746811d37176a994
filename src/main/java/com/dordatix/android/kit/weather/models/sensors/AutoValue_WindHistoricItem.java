/*
 * Holds one past wind entry: a timestamp, a strength and an angle, all nullable. Equality and
 * hashing cover the three fields, and the Builder's chainable setters fill them before build
 * creates the value without any checks.
 */
package com.dordatix.android.kit.weather.models.sensors;

public final class AutoValue_WindHistoricItem extends WindHistoricItem {

    public final Long timestamp;
    public final Integer strength;
    public final Integer angle;

    public AutoValue_WindHistoricItem(Long timestamp, Integer strength, Integer angle) {
        this.timestamp = timestamp;
        this.strength = strength;
        this.angle = angle;
    }

    @Override
    public Integer getAngle() {
        return angle;
    }

    @Override
    public Integer getStrength() {
        return strength;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "WindHistoricItem{"
                + "timestamp=" + timestamp + ", "
                + "strength=" + strength + ", "
                + "angle=" + angle
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Fields are compared null-safely in the order timestamp, strength, angle, so two entries
        // match only when all three agree.
        if (o instanceof WindHistoricItem) {
            WindHistoricItem that = (WindHistoricItem) o;
            return (this.timestamp == null ? that.getTimestamp() == null : this.timestamp.equals(that.getTimestamp()))
                    && (this.strength == null ? that.getStrength() == null : this.strength.equals(that.getStrength()))
                    && (this.angle == null ? that.getAngle() == null : this.angle.equals(that.getAngle()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Three rounds of multiply by 1000003 and XOR, in declaration order; with all fields null
        // the result is -721379959 after int wraparound, plus one more multiply by 1000003 for the
        // third field.
        int h = 1;
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        h *= 1000003;
        h ^= (strength == null) ? 0 : strength.hashCode();
        h *= 1000003;
        h ^= (angle == null) ? 0 : angle.hashCode();
        return h;
    }

    public static final class Builder extends WindHistoricItem.Builder {
        public Long timestamp;
        public Integer strength;
        public Integer angle;
        public Builder() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns the builder for
         * chaining.
         */
        @Override
        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public Builder setStrength(Integer strength) {
            this.strength = strength;
            return this;
        }

        @Override
        public Builder setAngle(Integer angle) {
            this.angle = angle;
            return this;
        }

        /**
         * No property is required, so an item can be built with any or all fields null.
         */
        @Override
        public WindHistoricItem build() {
            return new AutoValue_WindHistoricItem(
                    timestamp,
                    strength,
                    angle);
        }
    }

}
