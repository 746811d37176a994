/*
 * Immutable implementation of the rain gauge dashboard record, holding four nullable values that
 * the private constructor sets once and that nothing changes afterwards. Instances come only from
 * the nested Builder's build, and toBuilder starts a new Builder from an existing instance's
 * values. equals and hashCode use the same four values with the same rule that null matches only
 * null, so equal objects hash alike.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataRainGauge extends DashboardDataRainGauge {
    private final Long timestamp;
    private final Float rain;
    private final Float rainSum1h;
    private final Float rainSum24h;

    @Override
    public final String toString() {
        return "DashboardDataRainGauge{timestamp=" + this.timestamp + ", rain=" + this.rain + ", rainSum1h=" + this.rainSum1h + ", rainSum24h=" + this.rainSum24h + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the abstract parent, not this class, and reads the other side
        // through its accessors, so any DashboardDataRainGauge subclass with the same values
        // compares equal.
        if (o instanceof DashboardDataRainGauge) {
            DashboardDataRainGauge that = (DashboardDataRainGauge) o;
            // Each field check is null-safe: null equals only null, otherwise the boxed equals
            // decides; Float.equals compares bit patterns, so NaN equals NaN but 0.0f differs from
            // -0.0f.
            if (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp())) {
                if (this.rain == null ? that.rain() == null : this.rain.equals(that.rain())) {
                    if (this.rainSum1h == null ? that.rainSum1h() == null : this.rainSum1h.equals(that.rainSum1h())) {
                        // Reaching the last field means the first three matched; any earlier
                        // mismatch skips to the false return below.
                        if (this.rainSum24h != null) {
                            if (this.rainSum24h.equals(that.rainSum24h())) {
                                return true;
                            }
                        } else if (that.rainSum24h() == null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        // Fields are mixed in declaration order by XOR then multiplying by 1000003, with a null
        // contributing 0; int overflow simply wraps. Changing the field order changes every hash.
        int hashCode = ((this.timestamp == null ? 0 : this.timestamp.hashCode()) ^ 1000003) * 1000003;
        if (this.rain == null) {
            i = 0;
        } else {
            i = this.rain.hashCode();
        }
        hashCode = (hashCode ^ i) * 1000003;
        if (this.rainSum1h == null) {
            i = 0;
        } else {
            i = this.rainSum1h.hashCode();
        }
        hashCode = (hashCode ^ i) * 1000003;
        if (this.rainSum24h != null) {
            i2 = this.rainSum24h.hashCode();
        }
        return hashCode ^ i2;
    }

    @Override
    public final DashboardDataRainGauge.Builder toBuilder() {
        // The Builder gets a copy of the current values, so editing it and calling build yields a
        // new instance and leaves this one unchanged.
        return new Builder(this);
    }

    /**
     * No null or range checks are made here, so any field can be null; the only caller is
     * Builder.build.
     */
    private AutoValue_DashboardDataRainGauge(Long timestamp, Float rain, Float rainSum1h, Float rainSum24h) {
        this.timestamp = timestamp;
        this.rain = rain;
        this.rainSum1h = rainSum1h;
        this.rainSum24h = rainSum24h;
    }

    @Override
    @MapperProperty(a = "time_utc")
    public final Long timestamp() {
        return this.timestamp;
    }

    @Override
    @MapperProperty(a = "Rain")
    public final Float rain() {
        return this.rain;
    }

    @Override
    @MapperProperty(a = "sum_rain_1")
    public final Float rainSum1h() {
        return this.rainSum1h;
    }

    @Override
    @MapperProperty(a = "sum_rain_24")
    public final Float rainSum24h() {
        return this.rainSum24h;
    }

    /**
     * Mutable builder whose fields start null; each setter returns this for chaining, and build
     * can be called repeatedly, each time creating a fresh instance from the current values.
     */
    static final class Builder extends DashboardDataRainGauge.Builder {
        private Long timestamp;
        private Float rain;
        private Float rainSum1h;
        private Float rainSum24h;

        Builder() {
        }

        /**
         * Used by toBuilder to prefill every field from an existing record.
         */
        private Builder(DashboardDataRainGauge source) {
            timestamp = source.timestamp();
            rain = source.rain();
            rainSum1h = source.rainSum1h();
            rainSum24h = source.rainSum24h();
        }

        @Override
        public final DashboardDataRainGauge.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public final DashboardDataRainGauge.Builder rain(Float rain) {
            this.rain = rain;
            return this;
        }

        @Override
        public final DashboardDataRainGauge.Builder rainSum1h(Float rainSum1h) {
            this.rainSum1h = rainSum1h;
            return this;
        }

        @Override
        public final DashboardDataRainGauge.Builder rainSum24h(Float rainSum24h) {
            this.rainSum24h = rainSum24h;
            return this;
        }

        /**
         * Performs no validation: unset fields simply become null in the result.
         */
        @Override
        public final DashboardDataRainGauge build() {
            return new AutoValue_DashboardDataRainGauge(timestamp, rain, rainSum1h, rainSum24h);
        }
    }
}
