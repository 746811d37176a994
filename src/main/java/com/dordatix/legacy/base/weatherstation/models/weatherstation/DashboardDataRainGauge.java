/*
 * Abstract value type for a rain gauge reading: current rain plus two running sums, built and
 * deserialized through AutoValue_DashboardDataRainGauge.Builder. That class stores every value as
 * given, nulls included.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataRainGauge.Builder.class)
public abstract class DashboardDataRainGauge implements DashboardData, Serializable {
    // region internal-func

    public static Builder builder() {
        return new AutoValue_DashboardDataRainGauge.Builder();
    }
    //endregion

    // region properties

    public abstract Builder toBuilder();

    @Override
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    @MapperProperty(a = "Rain")
    public abstract Float rain();

    /**
     * Key "sum_rain_1" maps to rainSum1h; the names differ, so search by key when matching
     * payloads.
     */
    @MapperProperty(a = "sum_rain_1")
    public abstract Float rainSum1h();

    @MapperProperty(a = "sum_rain_24")
    public abstract Float rainSum24h();
    //endregion

    // region nested-classes

    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {
        /**
         * Resolves to the generated build, which does no validation.
         */
        public abstract DashboardDataRainGauge build();

        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(Long value);

        @MapperProperty(a = "Rain")
        public abstract Builder rain(Float value);

        @MapperProperty(a = "sum_rain_1")
        public abstract Builder rainSum1h(Float value);

        @MapperProperty(a = "sum_rain_24")
        public abstract Builder rainSum24h(Float value);
    }
    //endregion
}
