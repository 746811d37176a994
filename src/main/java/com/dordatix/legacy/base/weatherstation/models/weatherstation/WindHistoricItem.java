package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.auto.value.AutoValue;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * {@link WindHistoricItem} is the model for wind measurements.
 * Each measurement is associated with a timestamp.
 */
@AutoValue
@MapperDeserialize(d = AutoValue_WindHistoricItem.Builder.class)
public abstract class WindHistoricItem implements Serializable {
    /**
     * The only way to create an instance. Each build() needs all three properties set.
     */
    public static Builder builder() {
        return new AutoValue_WindHistoricItem.Builder();
    }

    /**
     * The timestamp of this measurement.
     */
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    /**
     * The wind strength.
     */
    @MapperProperty(a = "WindStrength")
    public abstract Integer windStrength();

    /**
     * The wind angle.
     */
    @MapperProperty(a = "WindAngle")
    public abstract Integer windAngle();

    /**
     * @return a {@link Builder} pre-filled with current object values.
     */
    public abstract Builder toBuilder();

    /**
     * {@link WindHistoricItem} instances must be built via Builder
     * as it's an auto-value object.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {

        /**
         * These keys must match the ones on the accessors, since deserialization goes through this
         * builder.
         */
        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(final Long timestamp);

        @MapperProperty(a = "WindStrength")
        public abstract Builder windStrength(final Integer windStrength);

        @MapperProperty(a = "WindAngle")
        public abstract Builder windAngle(final Integer windAngle);

        /**
         * None of the properties is marked nullable, so AutoValue rejects a null or missing
         * timestamp, strength or angle here. A payload lacking "time_utc", "WindStrength" or
         * "WindAngle" therefore fails to build.
         */
        public abstract WindHistoricItem build();
    }
}
