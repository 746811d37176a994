/*
 * Holds one past wind sample: angle, strength and time. The mapper builds it from the WindAngle,
 * WindStrength and time_utc keys through the Builder. Unlike the dashboard classes, it does not
 * implement DashboardData.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The mapper creates instances through this Builder rather than a constructor.
 */
@MapperDeserialize(builder = AutoValue_WindHistoricItem.Builder.class)
public abstract class WindHistoricItem implements Serializable {
    /**
     * @return the module wind angle
     */
    @MapperProperty("WindAngle")
    public abstract Integer windAngle();

    /**
     * @return the module wind strength
     */
    @MapperProperty("WindStrength")
    public abstract Integer windStrength();

    /**
     * @return the timestamp
     */
    @MapperProperty("time_utc")
    public abstract Long timestamp();

    public static Builder builder() {
        return new AutoValue_WindHistoricItem.Builder();
    }

    public abstract Builder toBuilder();

    /**
     * With no prefix, Jackson matches the setters named windAngle, windStrength and timestamp to
     * the properties directly.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        @MapperProperty("WindAngle")
        public abstract Builder windAngle(Integer windAngle);

        @MapperProperty("WindStrength")
        public abstract Builder windStrength(Integer windStrength);

        @MapperProperty("time_utc")
        public abstract Builder timestamp(Long timestamp);

        /**
         * Call after the setters to get the sample.
         */
        public abstract WindHistoricItem build();
    }
}
