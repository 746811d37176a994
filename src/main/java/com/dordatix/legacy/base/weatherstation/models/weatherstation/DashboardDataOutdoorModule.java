/*
 * Abstract value type for an outdoor module reading: humidity, temperature with its trend, and the
 * maximum and minimum temperatures with the moments they occurred. Deserialization goes through
 * the generated builder named in @MapperDeserialize via the annotated setters, then build. There
 * is no carbon dioxide or noise property, so such keys have no setter on this builder.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataOutdoorModule.Builder.class)
public abstract class DashboardDataOutdoorModule implements DashboardData, Serializable {
    // region internal-func

    public static Builder builder() {
        return new AutoValue_DashboardDataOutdoorModule.Builder();
    }
    //endregion

    // region properties

    public abstract Builder toBuilder();

    @Override
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    @MapperProperty(a = "Humidity")
    public abstract Integer humidity();

    @MapperProperty(a = "Temperature")
    public abstract Float temperature();

    /**
     * Parsed through DataTrend.fromValue; nothing here supplies a default when the key is missing.
     */
    @MapperProperty(a = "temp_trend")
    public abstract DataTrend temperatureTrend();

    @MapperProperty(a = "max_temp")
    public abstract Float maxTemperature();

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
         * Left abstract with no added step, unlike the home coach builder's defaulting build.
         */
        public abstract DashboardDataOutdoorModule build();

        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(Long value);

        @MapperProperty(a = "Humidity")
        public abstract Builder humidity(Integer value);

        @MapperProperty(a = "Temperature")
        public abstract Builder temperature(Float value);

        /**
         * Shares the "temp_trend" key with the accessor so reading and building agree.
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
