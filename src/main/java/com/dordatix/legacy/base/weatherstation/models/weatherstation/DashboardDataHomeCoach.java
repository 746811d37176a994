/*
 * Abstract value type for a home coach dashboard reading, with each property tied to a mapper key
 * such as "CO2" or "health_idx". @MapperDeserialize names the generated builder, so
 * deserialization fills a Builder through its annotated setters and then calls build. Of the
 * records here, only this builder's build adds logic: a missing temperature trend or health index
 * is set to Unknown before buildInstance creates the instance. Those two properties are read back
 * on the Builder so that build can tell whether a value arrived.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataHomeCoach.Builder.class)
public abstract class DashboardDataHomeCoach implements DashboardData, Serializable {
    // region internal-func

    public static Builder builder() {
        return new AutoValue_DashboardDataHomeCoach.Builder();
    }
    //endregion

    // region properties

    public abstract Builder toBuilder();

    @Override
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    @MapperProperty(a = "health_idx")
    public abstract HealthIdx healthIndex();

    @MapperProperty(a = "CO2")
    public abstract Integer co2();

    @MapperProperty(a = "Humidity")
    public abstract Integer humidity();

    @MapperProperty(a = "Noise")
    public abstract Integer noise();

    @MapperProperty(a = "Temperature")
    public abstract Float temperature();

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

        public DashboardDataHomeCoach build() {
            if (temperatureTrend() == null) {
                temperatureTrend(DataTrend.Unknown);
            }
            if (healthIndex() == null) {
                healthIndex(HealthIdx.Unknown);
            }

            // Defaults must be set before this call; setting them afterwards would not reach the
            // built instance.
            return buildInstance();
        }

        /**
         * Package-private hook for the generated subclass; callers go through build so the
         * defaults apply.
         */
        abstract DashboardDataHomeCoach buildInstance();

        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(Long value);

        @MapperProperty(a = "health_idx")
        public abstract Builder healthIndex(HealthIdx value);

        /**
         * Builder-side getter that build uses to see whether a value was set.
         */
        public abstract HealthIdx healthIndex();

        @MapperProperty(a = "CO2")
        public abstract Builder co2(Integer value);

        @MapperProperty(a = "Humidity")
        public abstract Builder humidity(Integer value);

        @MapperProperty(a = "Noise")
        public abstract Builder noise(Integer value);

        @MapperProperty(a = "Temperature")
        public abstract Builder temperature(Float value);

        @MapperProperty(a = "temp_trend")
        public abstract Builder temperatureTrend(DataTrend value);

        /**
         * Read by build for the same null check as healthIndex.
         */
        public abstract DataTrend temperatureTrend();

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
