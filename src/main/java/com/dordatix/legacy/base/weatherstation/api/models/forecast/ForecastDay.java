/*
 * Declares the public shape of a forecast day: twelve nullable accessors, each tied by annotation
 * to an external name such as min_temp, plus an abstract Builder with one same-named setter per
 * value. Callers start from builder() or toBuilder(). The MapperDeserialize annotation points the
 * mapper at the concrete builder class for constructing instances.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_ForecastDay.Builder.class)
public abstract class ForecastDay implements Serializable {

    @MapperProperty(value = "day_ts")
    public abstract Long dayTimestamp();

    @MapperProperty(value = "min_temp")
    public abstract Float minTemperature();

    @MapperProperty(value = "max_temp")
    public abstract Float maxTemperature();

    @MapperProperty(value = "weather_symbol_night")
    public abstract String symbolNight();

    @MapperProperty(value = "sunset")
    public abstract Long sunsetAt();

    @MapperProperty(value = "sunrise")
    public abstract Long sunriseAt();

    @MapperProperty(value = "sun")
    public abstract Float sun();

    @MapperProperty(value = "rain")
    public abstract Float rain();

    @MapperProperty(value = "uv")
    public abstract Float uv();

    @MapperProperty(value = "windgust")
    public abstract Float windGust();

    @MapperProperty(value = "windangle")
    public abstract Float windAngle();

    @MapperProperty(value = "weather_symbol_day")
    public abstract String symbolDay();

    /**
     * Lets a caller change one value of an existing day without touching the original.
     */
    public abstract Builder toBuilder();

    /**
     * Returns an empty builder. Nothing is required before build, so any value left unset stays
     * null.
     */
    public static Builder builder()
    {
        return new AutoValue_ForecastDay.Builder();
    }

    /**
     * With an empty prefix, Jackson matches setters by their bare names, such as dayTimestamp, not
     * withDayTimestamp. The MapperProperty names on each setter mirror those on the accessors
     * above, and the two sets must stay in step.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        @MapperProperty(value = "day_ts")
        public abstract Builder dayTimestamp(Long dayTimestamp);

        @MapperProperty(value = "min_temp")
        public abstract Builder minTemperature(Float minTemperature);

        @MapperProperty(value = "max_temp")
        public abstract Builder maxTemperature(Float maxTemperature);

        @MapperProperty(value = "weather_symbol_night")
        public abstract Builder symbolNight(String symbolNight);

        @MapperProperty(value = "sunset")
        public abstract Builder sunsetAt(Long sunsetAt);

        @MapperProperty(value = "sunrise")
        public abstract Builder sunriseAt(Long sunriseAt);

        @MapperProperty(value = "sun")
        public abstract Builder sun(Float sun);

        @MapperProperty(value = "rain")
        public abstract Builder rain(Float rain);

        @MapperProperty(value = "uv")
        public abstract Builder uv(Float uv);

        @MapperProperty(value = "windgust")
        public abstract Builder windGust(Float windGust);

        @MapperProperty(value = "windangle")
        public abstract Builder windAngle(Float windAngle);

        @MapperProperty(value = "weather_symbol_day")
        public abstract Builder symbolDay(String symbolDay);
        /**
         * Ends the setter chain; it can be called more than once on the same builder.
         */
        public abstract ForecastDay build();
    }
}
