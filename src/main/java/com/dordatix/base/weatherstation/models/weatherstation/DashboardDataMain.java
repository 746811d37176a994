package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * Immutable snapshot of the base station readings, deserialized through the generated builder
 * named here; renaming that builder class breaks the mapping.
 */
@MapperDeserialize(builder = AutoValue_DashboardDataMain.Builder.class)
public abstract class DashboardDataMain implements DashboardData, Serializable {
    /**
     * @return the base station temperature
     */
    @MapperProperty("Temperature")
    public abstract Float temperature();

    /**
     * @return the base station co2
     */
    @MapperProperty("CO2")
    public abstract Integer co2();

    /**
     * @return the base station humidity
     */
    @MapperProperty("Humidity")
    public abstract Integer humidity();

    /**
     * @return the base station noise
     */
    @MapperProperty("Noise")
    public abstract Integer noise();

    /**
     * @return the base station pressure
     */
    @MapperProperty("Pressure")
    public abstract Float pressure();

    /**
     * @return the base station absolute pressure
     */
    @MapperProperty("AbsolutePressure")
    public abstract Float absolutePressure();

    /**
     * @return the base station min temperature
     */
    @MapperProperty("min_temp")
    public abstract Float minTemperature();

    /**
     * @return the base station temperature trend
     */
    @MapperProperty("temp_trend")
    public abstract DataTrend temperatureTrend();

    /**
     * @return the base station max temperature
     */
    @MapperProperty("max_temp")
    public abstract Float maxTemperature();

    /**
     * @return the base station pressure trend
     */
    @MapperProperty("pressure_trend")
    public abstract DataTrend pressureTrend();

    /**
     * @return the data timestamp
     */
    @Override
    @MapperProperty("time_utc")
    public abstract Long timestamp();

    /**
     * @return the base station min temperature timestamp
     */
    @MapperProperty("date_min_temp")
    public abstract Long minTemperatureAt();

    /**
     * @return the base station max temperature timestamp
     */
    @MapperProperty("date_max_temp")
    public abstract Long maxTemperatureAt();

    /**
     * Each call returns a fresh builder, so values never carry over between instances.
     */
    public static Builder builder() {
        return new AutoValue_DashboardDataMain.Builder();
    }

    /**
     * Copies this snapshot into a builder so one field can change while the others are kept; this
     * instance stays unchanged.
     */
    public abstract Builder toBuilder();

    /**
     * An empty prefix makes the mapper look for setters named exactly like the properties, without
     * a "with" prefix.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        /**
         * Every key here must match the key on the getter of the same name, otherwise reading and
         * writing the value disagree.
         */
        @MapperProperty("Temperature")
        public abstract Builder temperature(Float temperature);

        @MapperProperty("CO2")
        public abstract Builder co2(Integer co2);

        @MapperProperty("Humidity")
        public abstract Builder humidity(Integer humidity);

        @MapperProperty("Noise")
        public abstract Builder noise(Integer noise);

        @MapperProperty("Pressure")
        public abstract Builder pressure(Float pressure);

        @MapperProperty("AbsolutePressure")
        public abstract Builder absolutePressure(Float absolutePressure);

        @MapperProperty("min_temp")
        public abstract Builder minTemperature(Float minTemperature);

        @MapperProperty("temp_trend")
        public abstract Builder temperatureTrend(DataTrend temperatureTrend);

        @MapperProperty("max_temp")
        public abstract Builder maxTemperature(Float maxTemperature);

        @MapperProperty("pressure_trend")
        public abstract Builder pressureTrend(DataTrend pressureTrend);

        /**
         * time_utc backs the timestamp() declared by DashboardData, which every dashboard kind
         * shares.
         */
        @MapperProperty("time_utc")
        public abstract Builder timestamp(Long timestamp);

        @MapperProperty("date_min_temp")
        public abstract Builder minTemperatureAt(Long minTemperatureAt);

        @MapperProperty("date_max_temp")
        public abstract Builder maxTemperatureAt(Long maxTemperatureAt);

        public abstract DashboardDataMain build();
    }
}
