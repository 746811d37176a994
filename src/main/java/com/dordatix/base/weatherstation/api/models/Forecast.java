/*
 * Declares the Forecast contract: fifteen nullable properties read through abstract accessors,
 * each tagged with a @MapperProperty string, and an abstract Builder whose setters carry matching
 * strings. Instances are obtained from builder() or toBuilder(), filled through the setters, and
 * finished with build(); the concrete classes are AutoValue_Forecast and its nested Builder.
 */
package com.dordatix.base.weatherstation.api.models;

import com.google.common.collect.ImmutableList;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastGraph;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * Refers to AutoValue_Forecast.Builder, the concrete subclass of the Builder declared below.
 */
@MapperDeserialize(d = AutoValue_Forecast.Builder.class)
public abstract class Forecast implements Serializable {

  // =================================
  // Abstract Methods
  // =================================

  @MapperProperty(a = "forecastDays")
  public abstract ImmutableList<ForecastDay> forecastDays();

  @MapperProperty(a = "forecastGraphs")
  public abstract ForecastGraph forecastGraphs();

  /**
   * Key strings on accessors and builder setters are identical pair by pair, e.g. "airqdata" on
   * both airQuality methods, so renaming one side without the other breaks that pairing.
   */
  @MapperProperty(a = "airqdata")
  public abstract AirQuality airQuality();

  @MapperProperty(a = "time_day_begin")
  public abstract Long dayBeginAt();

  @MapperProperty(a = "time_day_end")
  public abstract Long dayEndAt();

  @MapperProperty(a = "last_time_ask")
  public abstract Long lastAskAt();

  @MapperProperty(a = "cityname")
  public abstract String cityName();

  @MapperProperty(a = "current_symbol")
  public abstract String currentSymbol();

  @MapperProperty(a = "current_windgust")
  public abstract Integer windGust();

  @MapperProperty(a = "current_windstrength")
  public abstract Integer windStrength();

  @MapperProperty(a = "time_current")
  public abstract Long timestamp();

  @MapperProperty(a = "time_current_symbol")
  public abstract Long timestampSymbol();

  @MapperProperty(a = "stationname")
  public abstract String stationName();

  @MapperProperty(a = "current_temp")
  public abstract Float temperature();

  @MapperProperty(a = "current_temp_time")
  public abstract Long timestampTemperature();

  // =================================
  // Builder
  // =================================

  public static Builder builder() {
    // Each call returns a new, empty builder, so callers never share state through it.
    return new AutoValue_Forecast.Builder();
  }

  // =================================
  // Abstract Builder
  // =================================

  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {
    /**
     * With withPrefix = "" on the class above, Jackson treats unprefixed methods like
     * forecastDays(...) as builder setters, and build() matches its default build method name.
     */
    @MapperProperty(a = "forecastDays")
    public abstract Builder forecastDays(ImmutableList<ForecastDay> forecastDays);

    @MapperProperty(a = "forecastGraphs")
    public abstract Builder forecastGraphs(ForecastGraph forecastGraphs);

    @MapperProperty(a = "airqdata")
    public abstract Builder airQuality(AirQuality airQuality);

    @MapperProperty(a = "time_day_begin")
    public abstract Builder dayBeginAt(Long dayBeginAt);

    @MapperProperty(a = "time_day_end")
    public abstract Builder dayEndAt(Long dayEndAt);

    @MapperProperty(a = "last_time_ask")
    public abstract Builder lastAskAt(Long lastAskAt);

    @MapperProperty(a = "cityname")
    public abstract Builder cityName(String cityName);

    @MapperProperty(a = "current_symbol")
    public abstract Builder currentSymbol(String currentSymbol);

    @MapperProperty(a = "current_windgust")
    public abstract Builder windGust(Integer windGust);

    @MapperProperty(a = "current_windstrength")
    public abstract Builder windStrength(Integer windStrength);

    @MapperProperty(a = "time_current")
    public abstract Builder timestamp(Long timestamp);

    @MapperProperty(a = "time_current_symbol")
    public abstract Builder timestampSymbol(Long timestampSymbol);

    @MapperProperty(a = "stationname")
    public abstract Builder stationName(String stationName);

    @MapperProperty(a = "current_temp")
    public abstract Builder temperature(Float temperature);

    @MapperProperty(a = "current_temp_time")
    public abstract Builder timestampTemperature(Long timestampTemperature);

    /**
     * No validation rules are declared; the implementation in AutoValue_Forecast.Builder passes
     * every property through unchecked, nulls included.
     */
    public abstract Forecast build();
  }

  /**
   * Copies the current values into a fresh builder, so one property can be changed without
   * touching the original, e.g. forecast.toBuilder().temperature(12.5f).build().
   */
  public abstract Builder toBuilder();

}
