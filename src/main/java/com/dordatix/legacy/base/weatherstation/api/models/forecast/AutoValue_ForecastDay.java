/*
 * Holds one day of forecast values as an immutable object: twelve nullable fields fixed at
 * construction, read through accessors, and compared field by field. The constructor is private,
 * and in this file only Builder.build calls it. Values are set one at a time on the builder, and
 * build copies them all in one call. toBuilder goes the other way: it seeds a fresh builder from
 * an existing day, so a changed copy can be made while the original stays untouched.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Being final, no subclass can change the equality or hash rules. ForecastDay.builder() hands out
 * this type's Builder as the starting point.
 */
final class AutoValue_ForecastDay extends ForecastDay {

    /**
     * All twelve fields are final but may be null, since neither the constructor nor build checks
     * any of them.
     */
    private final Long dayTimestamp;

    private final Float minTemperature;

    private final Float maxTemperature;

    private final String symbolNight;

    private final Long sunsetAt;

    private final Long sunriseAt;

    private final Float sun;

    private final Float rain;

    private final Float uv;

    private final Float windGust;

    private final Float windAngle;

    private final String symbolDay;

    /**
     * The arguments must arrive in exactly this order, which matches the call in build. Swapping
     * two Float or two Long arguments would still compile and would silently mix up values.
     */
    private AutoValue_ForecastDay(
            Long dayTimestamp,
            Float minTemperature,
            Float maxTemperature,
            String symbolNight,
            Long sunsetAt,
            Long sunriseAt,
            Float sun,
            Float rain,
            Float uv,
            Float windGust,
            Float windAngle,
            String symbolDay) {
        this.dayTimestamp = dayTimestamp;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.symbolNight = symbolNight;
        this.sunsetAt = sunsetAt;
        this.sunriseAt = sunriseAt;
        this.sun = sun;
        this.rain = rain;
        this.uv = uv;
        this.windGust = windGust;
        this.windAngle = windAngle;
        this.symbolDay = symbolDay;
    }

    /**
     * Each accessor repeats the external name from the matching abstract accessor in ForecastDay,
     * here day_ts. A renamed key has to change there, here and on the Builder setter together.
     */
    @Override
    @MapperProperty(value = "day_ts")
    public final Long dayTimestamp() {
        return dayTimestamp;
    }

    @Override
    @MapperProperty(value = "min_temp")
    public final Float minTemperature() {
        return minTemperature;
    }

    @Override
    @MapperProperty(value = "max_temp")
    public final Float maxTemperature() {
        return maxTemperature;
    }

    @Override
    @MapperProperty(value = "weather_symbol_night")
    public final String symbolNight() {
        return symbolNight;
    }

    @Override
    @MapperProperty(value = "sunset")
    public final Long sunsetAt() {
        return sunsetAt;
    }

    @Override
    @MapperProperty(value = "sunrise")
    public final Long sunriseAt() {
        return sunriseAt;
    }

    @Override
    @MapperProperty(value = "sun")
    public final Float sun() {
        return sun;
    }

    @Override
    @MapperProperty(value = "rain")
    public final Float rain() {
        return rain;
    }

    @Override
    @MapperProperty(value = "uv")
    public final Float uv() {
        return uv;
    }

    @Override
    @MapperProperty(value = "windgust")
    public final Float windGust() {
        return windGust;
    }

    @Override
    @MapperProperty(value = "windangle")
    public final Float windAngle() {
        return windAngle;
    }

    @Override
    @MapperProperty(value = "weather_symbol_day")
    public final String symbolDay() {
        return symbolDay;
    }

    /**
     * Prints every field in declaration order, with a null field shown as the text null, for
     * example ForecastDay{dayTimestamp=null, minTemperature=1.5, ...}.
     */
    @Override
    public final String toString() {
        return "ForecastDay{"
                + "dayTimestamp=" + dayTimestamp + ", "
                + "minTemperature=" + minTemperature + ", "
                + "maxTemperature=" + maxTemperature + ", "
                + "symbolNight=" + symbolNight + ", "
                + "sunsetAt=" + sunsetAt + ", "
                + "sunriseAt=" + sunriseAt + ", "
                + "sun=" + sun + ", "
                + "rain=" + rain + ", "
                + "uv=" + uv + ", "
                + "windGust=" + windGust + ", "
                + "windAngle=" + windAngle + ", "
                + "symbolDay=" + symbolDay
                + "}";
    }

    /**
     * Accepts any ForecastDay, not only this class, and reads the other side through its
     * accessors. A field matches when both sides are null or when equals holds. Float.equals
     * compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ, unlike ==.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ForecastDay) {
            ForecastDay that = (ForecastDay) o;
            return ((this.dayTimestamp == null) ? (that.dayTimestamp() == null) : this.dayTimestamp.equals(that.dayTimestamp()))
                    && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
                    && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
                    && ((this.symbolNight == null) ? (that.symbolNight() == null) : this.symbolNight.equals(that.symbolNight()))
                    && ((this.sunsetAt == null) ? (that.sunsetAt() == null) : this.sunsetAt.equals(that.sunsetAt()))
                    && ((this.sunriseAt == null) ? (that.sunriseAt() == null) : this.sunriseAt.equals(that.sunriseAt()))
                    && ((this.sun == null) ? (that.sun() == null) : this.sun.equals(that.sun()))
                    && ((this.rain == null) ? (that.rain() == null) : this.rain.equals(that.rain()))
                    && ((this.uv == null) ? (that.uv() == null) : this.uv.equals(that.uv()))
                    && ((this.windGust == null) ? (that.windGust() == null) : this.windGust.equals(that.windGust()))
                    && ((this.windAngle == null) ? (that.windAngle() == null) : this.windAngle.equals(that.windAngle()))
                    && ((this.symbolDay == null) ? (that.symbolDay() == null) : this.symbolDay.equals(that.symbolDay()));
        }
        return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
     * null counting as 0. Int overflow wraps silently. The fields feeding this method must stay
     * the same as those compared in equals, or equal days could land in different hash buckets.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (dayTimestamp == null) ? 0 : this.dayTimestamp.hashCode();
        h *= 1000003;
        h ^= (minTemperature == null) ? 0 : this.minTemperature.hashCode();
        h *= 1000003;
        h ^= (maxTemperature == null) ? 0 : this.maxTemperature.hashCode();
        h *= 1000003;
        h ^= (symbolNight == null) ? 0 : this.symbolNight.hashCode();
        h *= 1000003;
        h ^= (sunsetAt == null) ? 0 : this.sunsetAt.hashCode();
        h *= 1000003;
        h ^= (sunriseAt == null) ? 0 : this.sunriseAt.hashCode();
        h *= 1000003;
        h ^= (sun == null) ? 0 : this.sun.hashCode();
        h *= 1000003;
        h ^= (rain == null) ? 0 : this.rain.hashCode();
        h *= 1000003;
        h ^= (uv == null) ? 0 : this.uv.hashCode();
        h *= 1000003;
        h ^= (windGust == null) ? 0 : this.windGust.hashCode();
        h *= 1000003;
        h ^= (windAngle == null) ? 0 : this.windAngle.hashCode();
        h *= 1000003;
        h ^= (symbolDay == null) ? 0 : this.symbolDay.hashCode();
        return h;
    }

    /**
     * Returns a new Builder preloaded with this day's values. Later setter calls on that builder
     * change only the builder, never this instance.
     */
    @Override
    public final ForecastDay.Builder toBuilder() {
        return new AutoValue_ForecastDay.Builder(this);
    }

    /**
     * Mutable counterpart of the value class: each setter stores its argument and returns the same
     * builder for chaining. Nothing is synchronized, so one builder should not be filled from
     * several threads at once.
     */
    static final class Builder extends ForecastDay.Builder {

        private Long dayTimestamp;

        private Float minTemperature;

        private Float maxTemperature;

        private String symbolNight;

        private Long sunsetAt;

        private Long sunriseAt;

        private Float sun;

        private Float rain;

        private Float uv;

        private Float windGust;

        private Float windAngle;

        private String symbolDay;

        /**
         * Every field starts null, and build requires none of them. An untouched builder therefore
         * yields a day with all twelve values null.
         */
        Builder() {
        }

        /**
         * Copies through the accessors, so any ForecastDay can serve as the source, not only this
         * class.
         */
        private Builder(ForecastDay source) {
            this.dayTimestamp = source.dayTimestamp();
            this.minTemperature = source.minTemperature();
            this.maxTemperature = source.maxTemperature();
            this.symbolNight = source.symbolNight();
            this.sunsetAt = source.sunsetAt();
            this.sunriseAt = source.sunriseAt();
            this.sun = source.sun();
            this.rain = source.rain();
            this.uv = source.uv();
            this.windGust = source.windGust();
            this.windAngle = source.windAngle();
            this.symbolDay = source.symbolDay();
        }

        /**
         * Setters accept null, which clears a value that toBuilder copied in.
         */
        @Override
        public final ForecastDay.Builder dayTimestamp(Long dayTimestamp) {
            this.dayTimestamp = dayTimestamp;
            return this;
        }

        @Override
        public final ForecastDay.Builder minTemperature(Float minTemperature) {
            this.minTemperature = minTemperature;
            return this;
        }

        @Override
        public final ForecastDay.Builder maxTemperature(Float maxTemperature) {
            this.maxTemperature = maxTemperature;
            return this;
        }

        @Override
        public final ForecastDay.Builder symbolNight(String symbolNight) {
            this.symbolNight = symbolNight;
            return this;
        }

        @Override
        public final ForecastDay.Builder sunsetAt(Long sunsetAt) {
            this.sunsetAt = sunsetAt;
            return this;
        }

        @Override
        public final ForecastDay.Builder sunriseAt(Long sunriseAt) {
            this.sunriseAt = sunriseAt;
            return this;
        }

        @Override
        public final ForecastDay.Builder sun(Float sun) {
            this.sun = sun;
            return this;
        }

        @Override
        public final ForecastDay.Builder rain(Float rain) {
            this.rain = rain;
            return this;
        }

        @Override
        public final ForecastDay.Builder uv(Float uv) {
            this.uv = uv;
            return this;
        }

        @Override
        public final ForecastDay.Builder windGust(Float windGust) {
            this.windGust = windGust;
            return this;
        }

        @Override
        public final ForecastDay.Builder windAngle(Float windAngle) {
            this.windAngle = windAngle;
            return this;
        }

        @Override
        public final ForecastDay.Builder symbolDay(String symbolDay) {
            this.symbolDay = symbolDay;
            return this;
        }

        /**
         * Creates a new instance from the current builder values on every call, and the builder
         * stays usable afterwards. Calling build, changing one setter, then calling build again
         * gives two independent days that differ only in that field.
         */
        @Override
        public final ForecastDay build() {
            return new AutoValue_ForecastDay(
                    this.dayTimestamp,
                    this.minTemperature,
                    this.maxTemperature,
                    this.symbolNight,
                    this.sunsetAt,
                    this.sunriseAt,
                    this.sun,
                    this.rain,
                    this.uv,
                    this.windGust,
                    this.windAngle,
                    this.symbolDay);
        }
    }
}
