/*
 * Holds one rain gauge reading: the current rain value, the sums over the last hour and the last
 * 24 hours, and the sample time. The mapper builds it through the Builder named in
 * MapperDeserialize.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * Deserialization goes through this Builder, whose setters below carry the same keys as the
 * accessors.
 */
@MapperDeserialize(builder = AutoValue_DashboardDataRainGauge.Builder.class)
public abstract class DashboardDataRainGauge implements DashboardData, Serializable {
    /**
     * @return the rain
     */
    @MapperProperty("Rain")
    public abstract Float rain();

    /**
     * @return the rain sum in the last hour
     */
    @MapperProperty("sum_rain_1")
    public abstract Float rainSum1h();

    /**
     * @return the rain sum in the last 24 hours
     */
    @MapperProperty("sum_rain_24")
    public abstract Float rainSum24h();

    /**
     * @return the data timestamp
     */
    @Override
    @MapperProperty("time_utc")
    public abstract Long timestamp();

    public static Builder builder() {
        return new AutoValue_DashboardDataRainGauge.Builder();
    }

    public abstract Builder toBuilder();

    /**
     * The empty prefix lets Jackson use setters named like the properties, such as rainSum1h,
     * directly.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        @MapperProperty("Rain")
        public abstract Builder rain(Float rain);

        @MapperProperty("sum_rain_1")
        public abstract Builder rainSum1h(Float rainSum1h);

        @MapperProperty("sum_rain_24")
        public abstract Builder rainSum24h(Float rainSum24h);

        @MapperProperty("time_utc")
        public abstract Builder timestamp(Long timestamp);

        /**
         * Called last, after the setters, to produce the gauge reading.
         */
        public abstract DashboardDataRainGauge build();
    }
}
