/*
 * Holds one wind reading: current, gust and maximum strength with their angles, the time of the
 * maximum, and a list of WindHistoricItem entries. Values are collected in the nested Builder, and
 * build hands them to the private constructor; toBuilder seeds a new Builder from an existing
 * value. Unlike the home-coach type, this Builder overrides build directly and has no getters, so
 * values set on it can only be read after building.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * Immutable value holding one renmeren dashboard reading. Every field is nullable: nothing here
 * rejects null, and equals, hashCode and toString all handle it.
 */
final class AutoValue_DashboardDataRenmeren extends DashboardDataRenmeren {

    private final Long timestamp;
    private final Long maxWindStrengthAt;
    /**
     * Because this is a Guava ImmutableList, its contents cannot change after construction;
     * mutating calls throw UnsupportedOperationException. That is why the same list can be shared
     * between a value, its builders and any copies.
     */
    private final ImmutableList<WindHistoricItem> windHistoric;
    private final Integer gustStrength;
    private final Integer maxWindStrength;
    private final Integer windStrength;
    private final Integer gustAngle;
    private final Integer maxWindAngle;
    private final Integer windAngle;

    /**
     * Stores each argument by reference; the list is kept as given, without copying.
     */
    private AutoValue_DashboardDataRenmeren(Long timestamp,
                                              Long maxWindStrengthAt,
                                              ImmutableList<WindHistoricItem> windHistoric,
                                              Integer gustStrength,
                                              Integer maxWindStrength,
                                              Integer windStrength,
                                              Integer gustAngle,
                                              Integer maxWindAngle,
                                              Integer windAngle) {
        this.timestamp = timestamp;
        this.maxWindStrengthAt = maxWindStrengthAt;
        this.windHistoric = windHistoric;
        this.gustStrength = gustStrength;
        this.maxWindStrength = maxWindStrength;
        this.windStrength = windStrength;
        this.gustAngle = gustAngle;
        this.maxWindAngle = maxWindAngle;
        this.windAngle = windAngle;
    }

    @MapperProperty(a = "time_utc")
    @Override
    public final Long timestamp() {
        return timestamp;
    }

    @MapperProperty(a = "date_max_wind_str")
    @Override
    public final Long maxWindStrengthAt() {
        return maxWindStrengthAt;
    }

    @MapperProperty(a = "WindHistoric")
    @Override
    public final ImmutableList<WindHistoricItem> windHistoric() {
        return windHistoric;
    }

    @MapperProperty(a = "GustStrength")
    @Override
    public final Integer gustStrength() {
        return gustStrength;
    }

    @MapperProperty(a = "max_wind_str")
    @Override
    public final Integer maxWindStrength() {
        return maxWindStrength;
    }

    @MapperProperty(a = "WindStrength")
    @Override
    public final Integer windStrength() {
        return windStrength;
    }

    @MapperProperty(a = "GustAngle")
    @Override
    public final Integer gustAngle() {
        return gustAngle;
    }

    @MapperProperty(a = "max_wind_angle")
    @Override
    public final Integer maxWindAngle() {
        return maxWindAngle;
    }

    @MapperProperty(a = "WindAngle")
    @Override
    public final Integer windAngle() {
        return windAngle;
    }

    @Override
    public final String toString() {
        // windHistoric prints through the list's own toString, which shows its elements in
        // brackets, in order.
        return "DashboardDataRenmeren{"
                + "timestamp=" + timestamp + ", "
                + "maxWindStrengthAt=" + maxWindStrengthAt + ", "
                + "windHistoric=" + windHistoric + ", "
                + "gustStrength=" + gustStrength + ", "
                + "maxWindStrength=" + maxWindStrength + ", "
                + "windStrength=" + windStrength + ", "
                + "gustAngle=" + gustAngle + ", "
                + "maxWindAngle=" + maxWindAngle + ", "
                + "windAngle=" + windAngle
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Tests against the abstract type rather than this class, and reads the other side through
        // its accessors. Any DashboardDataRenmeren holding the same values is therefore equal.
        if (o instanceof DashboardDataRenmeren) {
            DashboardDataRenmeren that = (DashboardDataRenmeren) o;
            // The windHistoric clause uses List.equals, which needs the same size and equal
            // elements in the same order, so the same history in a different order makes the
            // values unequal.
            return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
                    && ((this.maxWindStrengthAt == null) ? (that.maxWindStrengthAt() == null) : this.maxWindStrengthAt.equals(that.maxWindStrengthAt()))
                    && ((this.windHistoric == null) ? (that.windHistoric() == null) : this.windHistoric.equals(that.windHistoric()))
                    && ((this.gustStrength == null) ? (that.gustStrength() == null) : this.gustStrength.equals(that.gustStrength()))
                    && ((this.maxWindStrength == null) ? (that.maxWindStrength() == null) : this.maxWindStrength.equals(that.maxWindStrength()))
                    && ((this.windStrength == null) ? (that.windStrength() == null) : this.windStrength.equals(that.windStrength()))
                    && ((this.gustAngle == null) ? (that.gustAngle() == null) : this.gustAngle.equals(that.gustAngle()))
                    && ((this.maxWindAngle == null) ? (that.maxWindAngle() == null) : this.maxWindAngle.equals(that.maxWindAngle()))
                    && ((this.windAngle == null) ? (that.windAngle() == null) : this.windAngle.equals(that.windAngle()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over the fields, in equals order.
        // windHistoric contributes List.hashCode, which also depends on element order, so hashCode
        // stays consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= (this.timestamp == null) ? 0 : this.timestamp.hashCode();
        h *= 1000003;
        h ^= (this.maxWindStrengthAt == null) ? 0 : this.maxWindStrengthAt.hashCode();
        h *= 1000003;
        h ^= (this.windHistoric == null) ? 0 : this.windHistoric.hashCode();
        h *= 1000003;
        h ^= (this.gustStrength == null) ? 0 : this.gustStrength.hashCode();
        h *= 1000003;
        h ^= (this.maxWindStrength == null) ? 0 : this.maxWindStrength.hashCode();
        h *= 1000003;
        h ^= (this.windStrength == null) ? 0 : this.windStrength.hashCode();
        h *= 1000003;
        h ^= (this.gustAngle == null) ? 0 : this.gustAngle.hashCode();
        h *= 1000003;
        h ^= (this.maxWindAngle == null) ? 0 : this.maxWindAngle.hashCode();
        h *= 1000003;
        h ^= (this.windAngle == null) ? 0 : this.windAngle.hashCode();
        return h;
    }

    @Override
    public final DashboardDataRenmeren.Builder toBuilder() {
        // Copies the current values into a new Builder; later changes to that Builder do not
        // affect this instance.
        return new Builder(this);
    }

    /**
     * Fields start null and are overwritten by each setter call; every setter returns this so
     * calls can be chained.
     */
    static final class Builder extends DashboardDataRenmeren.Builder {
        private Long timestamp;
        private Long maxWindStrengthAt;
        private ImmutableList<WindHistoricItem> windHistoric;
        private Integer gustStrength;
        private Integer maxWindStrength;
        private Integer windStrength;
        private Integer gustAngle;
        private Integer maxWindAngle;
        private Integer windAngle;

        Builder() {
        }

        /**
         * Shares the source's list reference rather than copying it, which is sound because the
         * list cannot change.
         */
        private Builder(DashboardDataRenmeren source) {
            this.timestamp = source.timestamp();
            this.maxWindStrengthAt = source.maxWindStrengthAt();
            this.windHistoric = source.windHistoric();
            this.gustStrength = source.gustStrength();
            this.maxWindStrength = source.maxWindStrength();
            this.windStrength = source.windStrength();
            this.gustAngle = source.gustAngle();
            this.maxWindAngle = source.maxWindAngle();
            this.windAngle = source.windAngle();
        }

        @Override
        public final DashboardDataRenmeren.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder maxWindStrengthAt(Long maxWindStrengthAt) {
            this.maxWindStrengthAt = maxWindStrengthAt;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder windHistoric(ImmutableList<WindHistoricItem> windHistoric) {
            // The parameter type accepts only an ImmutableList, so a caller holding a mutable list
            // must convert it first, for example with ImmutableList.copyOf.
            this.windHistoric = windHistoric;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder gustStrength(Integer gustStrength) {
            this.gustStrength = gustStrength;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder maxWindStrength(Integer maxWindStrength) {
            this.maxWindStrength = maxWindStrength;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder windStrength(Integer windStrength) {
            this.windStrength = windStrength;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder gustAngle(Integer gustAngle) {
            this.gustAngle = gustAngle;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder maxWindAngle(Integer maxWindAngle) {
            this.maxWindAngle = maxWindAngle;
            return this;
        }

        @Override
        public final DashboardDataRenmeren.Builder windAngle(Integer windAngle) {
            this.windAngle = windAngle;
            return this;
        }

        @Override
        public final DashboardDataRenmeren build() {
            // Six Integer parameters follow one another, so a swapped argument would still
            // compile. Keep this order identical to the constructor's. Each call creates a new
            // instance from the current fields, and later setter calls leave instances that were
            // already built unchanged.
            return new AutoValue_DashboardDataRenmeren(
                    this.timestamp,
                    this.maxWindStrengthAt,
                    this.windHistoric,
                    this.gustStrength,
                    this.maxWindStrength,
                    this.windStrength,
                    this.gustAngle,
                    this.maxWindAngle,
                    this.windAngle);
        }
    }

}
