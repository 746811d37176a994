/*
 * Declares the immutable indoor-module reading and its builder. The reading holds a timestamp,
 * temperature with its trend, the daily minimum and maximum with their times, humidity and CO2.
 * Every getter and builder setter carries a MapperProperty key, and JsonPOJOBuilder with an empty
 * prefix lets Jackson match setters by their plain names. timestamp() overrides the DashboardData
 * accessor, so callers can read the time of any reading type the same way.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_DashboardDataIndoorModule.Builder.class)
public abstract class DashboardDataIndoorModule implements DashboardData, Serializable {

  /**
   * Every call returns a new, independent builder.
   */
  public static Builder builder() {
    return new AutoValue_DashboardDataIndoorModule.Builder();
  }

  public abstract Builder toBuilder();

  @MapperProperty(a = "time_utc")
  @Override
  public abstract Long timestamp();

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

  @MapperProperty(a = "Temperature")
  public abstract Float temperature();

  @MapperProperty(a = "Humidity")
  public abstract Integer humidity();

  @MapperProperty(a = "CO2")
  public abstract Integer co2();

  /**
   * Unlike the home-coach builder, build() here is abstract, and there is no step that supplies a
   * missing temperature trend or any other value.
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    /**
     * Each setter's key string matches its getter's, so keep both in step when renaming one.
     */
    @MapperProperty(a = "time_utc")
    public abstract Builder timestamp(Long timestamp);

    @MapperProperty(a = "temp_trend")
    public abstract Builder temperatureTrend(DataTrend temperatureTrend);

    @MapperProperty(a = "min_temp")
    public abstract Builder minTemperature(Float minTemperature);

    @MapperProperty(a = "max_temp")
    public abstract Builder maxTemperature(Float maxTemperature);

    @MapperProperty(a = "date_min_temp")
    public abstract Builder minTemperatureAt(Long minTemperatureAt);

    @MapperProperty(a = "date_max_temp")
    public abstract Builder maxTemperatureAt(Long maxTemperatureAt);

    @MapperProperty(a = "Temperature")
    public abstract Builder temperature(Float temperature);

    @MapperProperty(a = "Humidity")
    public abstract Builder humidity(Integer humidity);

    @MapperProperty(a = "CO2")
    public abstract Builder co2(Integer co2);

    public abstract DashboardDataIndoorModule build();
  }

}
