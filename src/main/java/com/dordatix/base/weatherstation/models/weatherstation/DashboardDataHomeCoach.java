/*
 * Declares the immutable home-coach reading and its builder. The reading holds temperature with
 * its trend and daily extremes, CO2, humidity, noise and a health index. Each getter and each
 * builder setter carries a MapperProperty key, and JsonPOJOBuilder with an empty prefix lets
 * Jackson call the setters by their bare names. The hand-written build() fills a missing trend or
 * health index before handing over to autoBuild(). timestamp() overrides the accessor shared
 * through DashboardData.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataHomeCoach.Builder.class)
public abstract class DashboardDataHomeCoach implements DashboardData, Serializable {

  /**
   * Each call returns a new, independent builder.
   */
  public static Builder builder() {
    return new AutoValue_DashboardDataHomeCoach.Builder();
  }

  /**
   * Returns a builder preloaded with this value's fields, for making a modified copy.
   */
  public abstract Builder toBuilder();

  @MapperProperty(a = "time_utc")
  @Override
  public abstract Long timestamp();

  @MapperProperty(a = "Temperature")
  public abstract Float temperature();

  @MapperProperty(a = "CO2")
  public abstract Integer co2();

  @MapperProperty(a = "Humidity")
  public abstract Integer humidity();

  @MapperProperty(a = "Noise")
  public abstract Integer noise();

  @MapperProperty(a = "health_idx")
  public abstract HealthIdx healthIndex();

  @MapperProperty(a = "temp_trend")
  public abstract DataTrend temperatureTrend();

  @MapperProperty(a = "min_temp")
  public abstract Float minTemperature();

  @MapperProperty(a = "max_temp")
  public abstract Float maxTemperature();

  @MapperProperty(a = "date_min_temp")
  public abstract Long minTemperatureAt();

  @MapperProperty(a = "date_max_temp")
  public abstract Long maxTemperatureAt();

  /**
   * Setter key strings mirror the getter key strings, so when one changes, the other must change
   * with it.
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    @MapperProperty(a = "time_utc")
    public abstract Builder timestamp(Long timestamp);

    @MapperProperty(a = "Temperature")
    public abstract Builder temperature(Float temperature);

    @MapperProperty(a = "CO2")
    public abstract Builder co2(Integer co2);

    @MapperProperty(a = "Humidity")
    public abstract Builder humidity(Integer humidity);

    @MapperProperty(a = "Noise")
    public abstract Builder noise(Integer noise);

    @MapperProperty(a = "health_idx")
    public abstract Builder healthIndex(HealthIdx healthIndex);

    /**
     * These builder getters let build() check whether the trend and health index were set before
     * it creates the value.
     */
    public abstract HealthIdx healthIndex();

    @MapperProperty(a = "temp_trend")
    public abstract Builder temperatureTrend(DataTrend temperatureTrend);

    public abstract DataTrend temperatureTrend();

    @MapperProperty(a = "min_temp")
    public abstract Builder minTemperature(Float minTemperature);

    @MapperProperty(a = "max_temp")
    public abstract Builder maxTemperature(Float maxTemperature);

    @MapperProperty(a = "date_min_temp")
    public abstract Builder minTemperatureAt(Long minTemperatureAt);

    @MapperProperty(a = "date_max_temp")
    public abstract Builder maxTemperatureAt(Long maxTemperatureAt);

    // Missing trend and health index default to Unknown.
    public DashboardDataHomeCoach build() {
      // Only null is replaced. A value the caller set, or one copied in by toBuilder(), is kept.
      if (temperatureTrend() == null) {
        temperatureTrend(DataTrend.Unknown);
      }
      if (healthIndex() == null) {
        healthIndex(HealthIdx.Unknown);
      }
      // The defaults must be set before this call, since autoBuild() creates the immutable value
      // from the builder's state at that moment.
      return autoBuild();
    }

    /**
     * Package-private, so code outside this package can build only through build() and its
     * defaulting step.
     */
    abstract DashboardDataHomeCoach autoBuild();
  }

}
