/*
 * Immutable value holding one home-coach dashboard reading: temperature with its trend, minimum,
 * maximum and their times, plus humidity, CO2, noise and a HealthIdx. The private constructor sets
 * every field once, and inside this class only the nested Builder's buildInstance calls it.
 * toBuilder copies all eleven fields into a new Builder, so you can change a copy and rebuild it
 * without touching the original. equals, hashCode and toString each cover all eleven fields, and
 * each of them accepts null values.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataHomeCoach extends DashboardDataHomeCoach {

    private final Long timestamp;
    private final Long minTemperatureAt;
    private final Float temperature;
    private final DataTrend temperatureTrend;
    private final Integer humidity;
    private final Float minTemperature;
    private final Long maxTemperatureAt;
    private final Float maxTemperature;
    private final Integer co2;
    private final Integer noise;
    private final HealthIdx healthIndex;

    /**
     * Stores each argument by reference, with no null checks and no validation of ranges.
     */
    private AutoValue_DashboardDataHomeCoach(Long timestamp,
                                             Long minTemperatureAt,
                                             Float temperature,
                                             DataTrend temperatureTrend,
                                             Integer humidity,
                                             Float minTemperature,
                                             Long maxTemperatureAt,
                                             Float maxTemperature,
                                             Integer co2,
                                             Integer noise,
                                             HealthIdx healthIndex) {
        this.timestamp = timestamp;
        this.minTemperatureAt = minTemperatureAt;
        this.temperature = temperature;
        this.temperatureTrend = temperatureTrend;
        this.humidity = humidity;
        this.minTemperature = minTemperature;
        this.maxTemperatureAt = maxTemperatureAt;
        this.maxTemperature = maxTemperature;
        this.co2 = co2;
        this.noise = noise;
        this.healthIndex = healthIndex;
    }

    @MapperProperty(a = "time_utc")
    @Override
    public final Long timestamp() {
        return timestamp;
    }

    @MapperProperty(a = "date_min_temp")
    @Override
    public final Long minTemperatureAt() {
        return minTemperatureAt;
    }

    /**
     * This key and the keys for Humidity, CO2 and Noise are capitalized, while the others are in
     * snake case. Keep each string exactly as written when editing.
     */
    @MapperProperty(a = "Temperature")
    @Override
    public final Float temperature() {
        return temperature;
    }

    @MapperProperty(a = "temp_trend")
    @Override
    public final DataTrend temperatureTrend() {
        return temperatureTrend;
    }

    @MapperProperty(a = "Humidity")
    @Override
    public final Integer humidity() {
        return humidity;
    }

    @MapperProperty(a = "min_temp")
    @Override
    public final Float minTemperature() {
        return minTemperature;
    }

    @MapperProperty(a = "date_max_temp")
    @Override
    public final Long maxTemperatureAt() {
        return maxTemperatureAt;
    }

    @MapperProperty(a = "max_temp")
    @Override
    public final Float maxTemperature() {
        return maxTemperature;
    }

    @MapperProperty(a = "CO2")
    @Override
    public final Integer co2() {
        return co2;
    }

    @MapperProperty(a = "Noise")
    @Override
    public final Integer noise() {
        return noise;
    }

    @MapperProperty(a = "health_idx")
    @Override
    public final HealthIdx healthIndex() {
        return healthIndex;
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order, and string concatenation prints a null field as
        // "null", for example "DashboardDataHomeCoach{timestamp=null, ...}".
        return "DashboardDataHomeCoach{"
                + "timestamp=" + timestamp + ", "
                + "minTemperatureAt=" + minTemperatureAt + ", "
                + "temperature=" + temperature + ", "
                + "temperatureTrend=" + temperatureTrend + ", "
                + "humidity=" + humidity + ", "
                + "minTemperature=" + minTemperature + ", "
                + "maxTemperatureAt=" + maxTemperatureAt + ", "
                + "maxTemperature=" + maxTemperature + ", "
                + "co2=" + co2 + ", "
                + "noise=" + noise + ", "
                + "healthIndex=" + healthIndex
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the abstract type, and the other side is read through its
        // accessors, so any DashboardDataHomeCoach with equal values matches.
        if (o instanceof DashboardDataHomeCoach) {
            DashboardDataHomeCoach that = (DashboardDataHomeCoach) o;
            // Each clause is null-safe: two nulls are equal, and null against a value is unequal.
            // The Float fields use Float.equals, which compares bit patterns, so NaN equals NaN
            // but 0.0f does not equal -0.0f.
            return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
                    && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
                    && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
                    && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
                    && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
                    && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
                    && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
                    && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
                    && ((this.co2 == null) ? (that.co2() == null) : this.co2.equals(that.co2()))
                    && ((this.noise == null) ? (that.noise() == null) : this.noise.equals(that.noise()))
                    && ((this.healthIndex == null) ? (that.healthIndex() == null) : this.healthIndex.equals(that.healthIndex()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in equals order, multiplies by 1000003 and then XORs in
        // the field's hash, using 0 for null. For example, with only timestamp set to 5L, the
        // first step gives 1000003 ^ 5 = 1000006. Every field compared in equals must also be
        // hashed here, so equal values keep equal hashes.
        int h = 1;
        // The int multiplications overflow and wrap silently; the wrapping is part of the mixing
        // and does not signal an error.
        h *= 1000003;
        h ^= (this.timestamp == null) ? 0 : this.timestamp.hashCode();
        h *= 1000003;
        h ^= (this.minTemperatureAt == null) ? 0 : this.minTemperatureAt.hashCode();
        h *= 1000003;
        h ^= (this.temperature == null) ? 0 : this.temperature.hashCode();
        h *= 1000003;
        h ^= (this.temperatureTrend == null) ? 0 : this.temperatureTrend.hashCode();
        h *= 1000003;
        h ^= (this.humidity == null) ? 0 : this.humidity.hashCode();
        h *= 1000003;
        h ^= (this.minTemperature == null) ? 0 : this.minTemperature.hashCode();
        h *= 1000003;
        h ^= (this.maxTemperatureAt == null) ? 0 : this.maxTemperatureAt.hashCode();
        h *= 1000003;
        h ^= (this.maxTemperature == null) ? 0 : this.maxTemperature.hashCode();
        h *= 1000003;
        h ^= (this.co2 == null) ? 0 : this.co2.hashCode();
        h *= 1000003;
        h ^= (this.noise == null) ? 0 : this.noise.hashCode();
        h *= 1000003;
        h ^= (this.healthIndex == null) ? 0 : this.healthIndex.hashCode();
        return h;
    }

    @Override
    public final DashboardDataHomeCoach.Builder toBuilder() {
        // The new Builder gets a snapshot of the current values; changing the Builder afterwards
        // never alters this instance.
        return new Builder(this);
    }

    /**
     * A mutable holder in which each setter overwrites one field and returns this for chaining.
     * Any field left unset stays null.
     */
    static final class Builder extends DashboardDataHomeCoach.Builder {
        private Long timestamp;
        private Long minTemperatureAt;
        private Float temperature;
        private DataTrend temperatureTrend;
        private Integer humidity;
        private Float minTemperature;
        private Long maxTemperatureAt;
        private Float maxTemperature;
        private Integer co2;
        private Integer noise;
        private HealthIdx healthIndex;

        /**
         * Starts with every field null.
         */
        Builder() {
        }

        /**
         * Reads the source through its accessors, so any DashboardDataHomeCoach implementation can
         * seed the Builder.
         */
        private Builder(DashboardDataHomeCoach source) {
            this.timestamp = source.timestamp();
            this.minTemperatureAt = source.minTemperatureAt();
            this.temperature = source.temperature();
            this.temperatureTrend = source.temperatureTrend();
            this.humidity = source.humidity();
            this.minTemperature = source.minTemperature();
            this.maxTemperatureAt = source.maxTemperatureAt();
            this.maxTemperature = source.maxTemperature();
            this.co2 = source.co2();
            this.noise = source.noise();
            this.healthIndex = source.healthIndex();
        }

        @Override
        public final DashboardDataHomeCoach.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder minTemperatureAt(Long minTemperatureAt) {
            this.minTemperatureAt = minTemperatureAt;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder temperature(Float temperature) {
            this.temperature = temperature;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder temperatureTrend(DataTrend temperatureTrend) {
            this.temperatureTrend = temperatureTrend;
            return this;
        }

        /**
         * Lets callers read the trend set so far, which is null until set, before building. Only
         * this field and healthIndex have such getters on the Builder.
         */
        @Override
        public final DataTrend temperatureTrend() {
            return this.temperatureTrend;
        }

        @Override
        public final DashboardDataHomeCoach.Builder humidity(Integer humidity) {
            this.humidity = humidity;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder minTemperature(Float minTemperature) {
            this.minTemperature = minTemperature;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder maxTemperatureAt(Long maxTemperatureAt) {
            this.maxTemperatureAt = maxTemperatureAt;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder maxTemperature(Float maxTemperature) {
            this.maxTemperature = maxTemperature;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder co2(Integer co2) {
            this.co2 = co2;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder noise(Integer noise) {
            this.noise = noise;
            return this;
        }

        @Override
        public final DashboardDataHomeCoach.Builder healthIndex(HealthIdx healthIndex) {
            this.healthIndex = healthIndex;
            return this;
        }

        /**
         * Returns the value set so far, or null if healthIndex has not been called.
         */
        @Override
        public final HealthIdx healthIndex() {
            return this.healthIndex;
        }

        /**
         * Arguments must follow the constructor's parameter order. Several neighbours share a
         * type, for example minTemperature and maxTemperature are both Float, so a swap would
         * still compile but store the values in the wrong fields.
         */
        @Override
        final DashboardDataHomeCoach buildInstance() {
            return new AutoValue_DashboardDataHomeCoach(
                    this.timestamp,
                    this.minTemperatureAt,
                    this.temperature,
                    this.temperatureTrend,
                    this.humidity,
                    this.minTemperature,
                    this.maxTemperatureAt,
                    this.maxTemperature,
                    this.co2,
                    this.noise,
                    this.healthIndex);
        }
    }

}
