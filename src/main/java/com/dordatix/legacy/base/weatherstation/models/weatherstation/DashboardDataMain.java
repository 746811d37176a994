/*
 * Abstract value type for the main station's dashboard reading, the widest of these records,
 * adding noise, two pressure readings and a pressure trend to the indoor set. The generated
 * builder named in @MapperDeserialize is filled through the annotated setters and finished by
 * build. Each accessor and its Builder setter carry the same mapper key, and a key that differs
 * between them would break the round trip for that property.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataMain.Builder.class)
public abstract class DashboardDataMain implements DashboardData, Serializable {
    // region internal-func

    public static Builder builder() {
        return new AutoValue_DashboardDataMain.Builder();
    }
    //endregion

    // region properties

    public abstract Builder toBuilder();

    @Override
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    /**
     * "AbsolutePressure" and "Pressure" are separate keys and separate properties; neither is
     * derived from the other here.
     */
    @MapperProperty(a = "AbsolutePressure")
    public abstract Float absolutePressure();

    @MapperProperty(a = "CO2")
    public abstract Integer co2();

    @MapperProperty(a = "Humidity")
    public abstract Integer humidity();

    @MapperProperty(a = "Noise")
    public abstract Integer noise();

    @MapperProperty(a = "Pressure")
    public abstract Float pressure();

    @MapperProperty(a = "Temperature")
    public abstract Float temperature();

    /**
     * Both trend properties use DataTrend, so an unrecognised string becomes Unknown through
     * fromValue.
     */
    @MapperProperty(a = "temp_trend")
    public abstract DataTrend temperatureTrend();

    @MapperProperty(a = "max_temp")
    public abstract Float maxTemperature();

    /**
     * Timestamp of the maximum in maxTemperature, as a Long like timestamp.
     */
    @MapperProperty(a = "date_max_temp")
    public abstract Long maxTemperatureAt();

    @MapperProperty(a = "min_temp")
    public abstract Float minTemperature();

    @MapperProperty(a = "date_min_temp")
    public abstract Long minTemperatureAt();

    /**
     * Second trend alongside temperatureTrend; unlike the home coach builder, nothing here
     * defaults it when absent.
     */
    @MapperProperty(a = "pressure_trend")
    public abstract DataTrend pressureTrend();
    //endregion

    // region nested-classes

    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {
        /**
         * No defaulting or validation is added at this level.
         */
        public abstract DashboardDataMain build();

        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(Long value);

        @MapperProperty(a = "AbsolutePressure")
        public abstract Builder absolutePressure(Float value);

        @MapperProperty(a = "CO2")
        public abstract Builder co2(Integer value);

        @MapperProperty(a = "Humidity")
        public abstract Builder humidity(Integer value);

        @MapperProperty(a = "Noise")
        public abstract Builder noise(Integer value);

        @MapperProperty(a = "Pressure")
        public abstract Builder pressure(Float value);

        @MapperProperty(a = "Temperature")
        public abstract Builder temperature(Float value);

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

        /**
         * Last setter; the Builder mirrors every accessor, so a new property needs a matching
         * accessor, setter and key.
         */
        @MapperProperty(a = "pressure_trend")
        public abstract Builder pressureTrend(DataTrend value);
    }
    //endregion
}
