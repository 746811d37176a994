/*
 * Declares the immutable wind reading and its builder. The reading holds current wind and gust
 * strength and angle, a list of past wind samples, and the maximum strength with its angle and
 * time. Key strings on each getter and builder setter tie them to fields, and JsonPOJOBuilder with
 * an empty prefix lets Jackson call the setters by their bare names. timestamp() overrides the
 * shared DashboardData accessor.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.google.common.collect.ImmutableList;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataRenmeren.Builder.class)
public abstract class DashboardDataRenmeren implements DashboardData, Serializable {

  public static Builder builder() {
    return new AutoValue_DashboardDataRenmeren.Builder();
  }

  public abstract Builder toBuilder();

  @MapperProperty(a = "time_utc")
  @Override
  public abstract Long timestamp();

  @MapperProperty(a = "WindStrength")
  public abstract Integer windStrength();

  @MapperProperty(a = "WindAngle")
  public abstract Integer windAngle();

  @MapperProperty(a = "GustStrength")
  public abstract Integer gustStrength();

  @MapperProperty(a = "GustAngle")
  public abstract Integer gustAngle();

  /**
   * Guava's ImmutableList cannot be modified and holds no null elements, so callers cannot add to
   * or alter the history through this accessor.
   */
  @MapperProperty(a = "WindHistoric")
  public abstract ImmutableList<WindHistoricItem> windHistoric();

  @MapperProperty(a = "max_wind_str")
  public abstract Integer maxWindStrength();

  @MapperProperty(a = "max_wind_angle")
  public abstract Integer maxWindAngle();

  @MapperProperty(a = "date_max_wind_str")
  public abstract Long maxWindStrengthAt();

  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    @MapperProperty(a = "time_utc")
    public abstract Builder timestamp(Long timestamp);

    @MapperProperty(a = "WindStrength")
    public abstract Builder windStrength(Integer windStrength);

    @MapperProperty(a = "WindAngle")
    public abstract Builder windAngle(Integer windAngle);

    @MapperProperty(a = "GustStrength")
    public abstract Builder gustStrength(Integer gustStrength);

    @MapperProperty(a = "GustAngle")
    public abstract Builder gustAngle(Integer gustAngle);

    /**
     * Takes an ImmutableList rather than any List, so a caller holding a mutable list must copy it
     * first, for example with ImmutableList.copyOf. That copy throws if any element is null.
     */
    @MapperProperty(a = "WindHistoric")
    public abstract Builder windHistoric(ImmutableList<WindHistoricItem> history);

    @MapperProperty(a = "max_wind_str")
    public abstract Builder maxWindStrength(Integer maxWindStrength);

    @MapperProperty(a = "max_wind_angle")
    public abstract Builder maxWindAngle(Integer maxWindAngle);

    @MapperProperty(a = "date_max_wind_str")
    public abstract Builder maxWindStrengthAt(Long maxWindStrengthAt);

    /**
     * Abstract, with no step here that fills in missing fields before the value is created.
     */
    public abstract DashboardDataRenmeren build();
  }

}
