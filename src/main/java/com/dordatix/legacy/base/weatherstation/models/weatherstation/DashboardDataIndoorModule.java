/*
 * Abstract value type for an indoor module dashboard reading, covering carbon dioxide, humidity,
 * temperature with its trend, and the recorded maximum and minimum temperatures with their
 * timestamps. Deserialization goes through the generated builder named in @MapperDeserialize,
 * calling the annotated setters and then build. Unlike the home coach record, this builder adds no
 * defaulting step, so build is left entirely to the generated class.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataIndoorModule.Builder.class)
public abstract class DashboardDataIndoorModule implements DashboardData, Serializable {
    // region internal-func

    public static Builder builder() {
        return new AutoValue_DashboardDataIndoorModule.Builder();
    }
    //endregion

    // region properties

    public abstract Builder toBuilder();

    @Override
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    @MapperProperty(a = "CO2")
    public abstract Integer co2();

    @MapperProperty(a = "Humidity")
    public abstract Integer humidity();

    @MapperProperty(a = "Temperature")
    public abstract Float temperature();

    /**
     * Values come through DataTrend.fromValue, so unknown trend strings become Unknown; no default
     * is applied here for a missing key.
     */
    @MapperProperty(a = "temp_trend")
    public abstract DataTrend temperatureTrend();

    @MapperProperty(a = "max_temp")
    public abstract Float maxTemperature();

    /**
     * Paired with maxTemperature; "date_max_temp" holds the moment of that maximum as a Long.
     */
    @MapperProperty(a = "date_max_temp")
    public abstract Long maxTemperatureAt();

    @MapperProperty(a = "min_temp")
    public abstract Float minTemperature();

    @MapperProperty(a = "date_min_temp")
    public abstract Long minTemperatureAt();


    //endregion

    // region nested-classes

    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {
        /**
         * Abstract with no extra logic: whatever the generated builder does on build is the whole
         * behaviour.
         */
        public abstract DashboardDataIndoorModule build();

        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(Long value);

        @MapperProperty(a = "CO2")
        public abstract Builder co2(Integer value);

        @MapperProperty(a = "Humidity")
        public abstract Builder humidity(Integer value);

        @MapperProperty(a = "Temperature")
        public abstract Builder temperature(Float value);

        /**
         * Setter key must match the accessor's "temp_trend" so read and write use one mapping.
         */
        @MapperProperty(a = "temp_trend")
        public abstract Builder temperatureTrend(DataTrend value);

        @MapperProperty(a = "max_temp")
        public abstract Builder maxTemperature(Float value);

        @MapperProperty(a = "date_max_temp")
        public abstract Builder maxTemperatureAt(Long value);

        @MapperProperty(a = "min_temp")
        public abstract Builder minTemperature(Float value);

        @MapperProperty(a = "date_min_temp")
        public abstract Builder minTemperatureAt(Long value);
    }
    //endregion
}
