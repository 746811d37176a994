/*
 * Declares a forecast graph as three lists of time/value points: rain, rainProbability and
 * temperature. The graph is built through a nested Builder whose concrete class is named both by
 * builder() and by the class-level mapper annotation, so mapped graphs and hand-made ones share
 * one build() path.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_ForecastGraph.Builder.class)
public abstract class ForecastGraph implements Serializable {

  public static Builder builder() {
    return new AutoValue_ForecastGraph.Builder();
  }

  @MapperProperty(a = "rain")
  public abstract ImmutableList<ForecastGraphItem> rain();

  @MapperProperty(a = "rain_proba")
  public abstract ImmutableList<ForecastGraphItem> rainProbability();

  @MapperProperty(a = "temperature")
  public abstract ImmutableList<ForecastGraphItem> temperature();

  public abstract Builder toBuilder();

  /**
   * The empty prefix lets Jackson use rain(...), rainProbability(...) and temperature(...)
   * directly as setters, finishing with build().
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    @MapperProperty(a = "rain")
    public abstract Builder rain(ImmutableList<ForecastGraphItem> rain);

    @MapperProperty(a = "rain_proba")
    public abstract Builder rainProbability(ImmutableList<ForecastGraphItem> rainProbability);

    @MapperProperty(a = "temperature")
    public abstract Builder temperature(ImmutableList<ForecastGraphItem> temperature);

    public abstract ForecastGraph build();
  }
}
