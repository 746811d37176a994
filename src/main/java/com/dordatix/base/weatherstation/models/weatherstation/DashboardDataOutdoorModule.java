/*
 * Holds one outdoor module reading: temperature, humidity, the minimum and maximum temperature
 * with the time each was seen, the temperature trend and the sample time. The mapper reads the
 * JSON keys named in MapperProperty, passes each value to the Builder setter with the same key,
 * and calls build(). The accessors then return those values. The temp_trend text becomes a
 * DataTrend through that enum's MapperCreator method, so an unrecognised trend string gives
 * Unknown.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The mapper creates instances through this concrete Builder rather than a constructor, so each
 * JSON field has to reach one of the setters below.
 */
@MapperDeserialize(builder = AutoValue_DashboardDataOutdoorModule.Builder.class)
public abstract class DashboardDataOutdoorModule implements DashboardData, Serializable {
    /**
     * @return the outdoor temperature
     */
    @MapperProperty("Temperature")
    public abstract Float temperature();

    /**
     * @return the outdoor humidity
     */
    @MapperProperty("Humidity")
    public abstract Integer humidity();

    /**
     * @return the outdoor min temperature
     */
    @MapperProperty("min_temp")
    public abstract Float minTemperature();

    /**
     * @return the outdoor temperature trend
     */
    @MapperProperty("temp_trend")
    public abstract DataTrend temperatureTrend();


    /**
     * @return the outdoor max temperature
     */
    @MapperProperty("max_temp")
    public abstract Float maxTemperature();

    /**
     * @return the data timestamp
     */
    @Override
    @MapperProperty("time_utc")
    public abstract Long timestamp();

    /**
     * @return the outdoor min temperature timestamp
     */
    @MapperProperty("date_min_temp")
    public abstract Long minTemperatureAt();

    /**
     * @return the outdoor max temperature timestamp
     */
    @MapperProperty("date_max_temp")
    public abstract Long maxTemperatureAt();

    public static Builder builder() {
        return new AutoValue_DashboardDataOutdoorModule.Builder();
    }

    /**
     * Returns a Builder for deriving another outdoor reading from this one.
     */
    public abstract Builder toBuilder();

    /**
     * With an empty prefix, Jackson treats setters named like the properties (temperature, not
     * withTemperature) as builder methods.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        @MapperProperty("Temperature")
        public abstract Builder temperature(Float temperature);

        @MapperProperty("Humidity")
        public abstract Builder humidity(Integer humidity);

        @MapperProperty("min_temp")
        public abstract Builder minTemperature(Float minTemperature);

        @MapperProperty("temp_trend")
        public abstract Builder temperatureTrend(DataTrend temperatureTrend);

        @MapperProperty("max_temp")
        public abstract Builder maxTemperature(Float maxTemperature);

        /**
         * Each setter keeps the same key as its accessor, so the value read under a key is the one
         * the accessor later returns.
         */
        @MapperProperty("time_utc")
        public abstract Builder timestamp(Long timestamp);

        @MapperProperty("date_min_temp")
        public abstract Builder minTemperatureAt(Long minTemperatureAt);

        @MapperProperty("date_max_temp")
        public abstract Builder maxTemperatureAt(Long maxTemperatureAt);

        public abstract DashboardDataOutdoorModule build();
    }
}
