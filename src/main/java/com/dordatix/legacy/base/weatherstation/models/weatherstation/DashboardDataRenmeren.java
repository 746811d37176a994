/*
 * Abstract value type for a wind dashboard reading: current wind and gust angle and strength, the
 * maximum wind with its angle and time, and a history list of WindHistoricItem entries.
 * Deserialization fills the generated builder named in @MapperDeserialize through the annotated
 * setters and then calls build. The history is typed as Guava's ImmutableList, so its entries
 * cannot be added or removed once built.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataRenmeren.Builder.class)
public abstract class DashboardDataRenmeren implements DashboardData, Serializable {

    // region internal-func

    public static Builder builder() {
        return new AutoValue_DashboardDataRenmeren.Builder();
    }
    //endregion

    // region properties

    public abstract Builder toBuilder();

    @Override
    @MapperProperty(a = "time_utc")
    public abstract Long timestamp();

    @MapperProperty(a = "GustAngle")
    public abstract Integer gustAngle();

    @MapperProperty(a = "GustStrength")
    public abstract Integer gustStrength();

    @MapperProperty(a = "max_wind_angle")
    public abstract Integer maxWindAngle();

    @MapperProperty(a = "max_wind_str")
    public abstract Integer maxWindStrength();

    /**
     * Time of the maximum in maxWindStrength; its key carries a "date_" prefix, matching the other
     * records.
     */
    @MapperProperty(a = "date_max_wind_str")
    public abstract Long maxWindStrengthAt();

    @MapperProperty(a = "WindAngle")
    public abstract Integer windAngle();

    @MapperProperty(a = "WindStrength")
    public abstract Integer windStrength();

    /**
     * Each element is parsed with WindHistoricItem's own keys "time_utc", "WindStrength" and
     * "WindAngle".
     */
    @MapperProperty(a = "WindHistoric")
    public abstract ImmutableList<WindHistoricItem> windHistoric();

    //endregion

    // region nested-classes

    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {
        public abstract DashboardDataRenmeren build();

        @MapperProperty(a = "time_utc")
        public abstract Builder timestamp(Long value);

        @MapperProperty(a = "GustAngle")
        public abstract Builder gustAngle(Integer value);

        @MapperProperty(a = "GustStrength")
        public abstract Builder gustStrength(Integer value);

        @MapperProperty(a = "max_wind_angle")
        public abstract Builder maxWindAngle(Integer value);

        @MapperProperty(a = "max_wind_str")
        public abstract Builder maxWindStrength(Integer value);

        @MapperProperty(a = "date_max_wind_str")
        public abstract Builder maxWindStrengthAt(Long value);

        @MapperProperty(a = "WindAngle")
        public abstract Builder windAngle(Integer value);

        @MapperProperty(a = "WindStrength")
        public abstract Builder windStrength(Integer value);

        /**
         * Takes an ImmutableList, so a caller holding a mutable list must copy it into one first.
         */
        @MapperProperty(a = "WindHistoric")
        public abstract Builder windHistoric(ImmutableList<WindHistoricItem> value);
    }
    //endregion
}
