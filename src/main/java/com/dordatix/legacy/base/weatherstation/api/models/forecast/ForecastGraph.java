/*
 * Public contract for a forecast graph: three lists of timestamped points, named rain, rain_proba
 * and temperature externally. They are built through an abstract Builder whose concrete class is
 * named on the MapperDeserialize annotation, and both builder() and toBuilder() hand back that
 * concrete builder.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_ForecastGraph.Builder.class)
public abstract class ForecastGraph implements Serializable {

    @MapperProperty(value = "rain")
    public abstract ImmutableList<ForecastGraphItem> rain();

    @MapperProperty(value = "rain_proba")
    public abstract ImmutableList<ForecastGraphItem> rainProbability();

    @MapperProperty(value = "temperature")
    public abstract ImmutableList<ForecastGraphItem> temperature();

    public abstract Builder toBuilder();

    /**
     * A new builder leaves all three lists null until they are set.
     */
    public static Builder builder()
    {
        return new AutoValue_ForecastGraph.Builder();
    }

    /**
     * The empty prefix lets setters be matched by their plain names.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        @MapperProperty(value = "rain")
        public abstract Builder rain(ImmutableList<ForecastGraphItem> rain);
        @MapperProperty(value = "rain_proba")
        public abstract Builder rainProbability(ImmutableList<ForecastGraphItem> rainProbability);
        @MapperProperty(value = "temperature")
        public abstract Builder temperature(ImmutableList<ForecastGraphItem> temperature);
        public abstract ForecastGraph build();
    }
}
