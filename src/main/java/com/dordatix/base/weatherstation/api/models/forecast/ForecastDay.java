/*
 * Declares the public shape of a forecast day: twelve nullable accessors, a toBuilder copy and a
 * nested abstract Builder whose setters mirror the accessors one for one. AutoValue_ForecastDay's
 * Builder is named both by builder() and by the class-level mapper annotation. Deserialized
 * instances and hand-built ones therefore end in the same build() call.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_ForecastDay.Builder.class)
public abstract class ForecastDay implements Serializable {

  /**
   * Returns an empty builder in which every field starts null until its setter is called.
   */
  public static Builder builder() {
    return new AutoValue_ForecastDay.Builder();
  }

  /**
   * Each accessor's annotation string must match the one on the corresponding Builder setter and
   * on the override in the implementing class.
   */
  @MapperProperty(a = "day_ts")
  public abstract Long dayTimestamp();

  @MapperProperty(a = "min_temp")
  public abstract Float minTemperature();

  @MapperProperty(a = "max_temp")
  public abstract Float maxTemperature();

  @MapperProperty(a = "weather_symbol_night")
  public abstract String symbolNight();

  @MapperProperty(a = "sunset")
  public abstract Long sunsetAt();

  @MapperProperty(a = "sunrise")
  public abstract Long sunriseAt();

  @MapperProperty(a = "sun")
  public abstract Float sun();

  @MapperProperty(a = "rain")
  public abstract Float rain();

  @MapperProperty(a = "uv")
  public abstract Float uv();

  @MapperProperty(a = "windgust")
  public abstract Float windGust();

  @MapperProperty(a = "windangle")
  public abstract Float windAngle();

  @MapperProperty(a = "weather_symbol_day")
  public abstract String symbolDay();

  public abstract Builder toBuilder();

  /**
   * With an empty prefix, Jackson treats bare-named methods such as dayTimestamp(Long) as builder
   * setters, and build() matches Jackson's default build method name.
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    @MapperProperty(a = "day_ts")
    public abstract Builder dayTimestamp(Long dayTimestamp);

    @MapperProperty(a = "min_temp")
    public abstract Builder minTemperature(Float minTemperature);

    @MapperProperty(a = "max_temp")
    public abstract Builder maxTemperature(Float maxTemperature);

    @MapperProperty(a = "weather_symbol_night")
    public abstract Builder symbolNight(String symbolNight);

    @MapperProperty(a = "sunset")
    public abstract Builder sunsetAt(Long sunsetAt);

    @MapperProperty(a = "sunrise")
    public abstract Builder sunriseAt(Long sunriseAt);

    @MapperProperty(a = "sun")
    public abstract Builder sun(Float sun);

    @MapperProperty(a = "rain")
    public abstract Builder rain(Float rain);

    @MapperProperty(a = "uv")
    public abstract Builder uv(Float uv);

    @MapperProperty(a = "windgust")
    public abstract Builder windGust(Float windGust);

    @MapperProperty(a = "windangle")
    public abstract Builder windAngle(Float windAngle);

    @MapperProperty(a = "weather_symbol_day")
    public abstract Builder symbolDay(String symbolDay);

    public abstract ForecastDay build();
  }
}
