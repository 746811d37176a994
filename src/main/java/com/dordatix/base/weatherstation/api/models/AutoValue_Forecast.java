/*
 * An immutable Forecast value: fifteen nullable properties held in final fields, plus a mutable
 * Builder that collects them and hands them to the private constructor. Callers reach it through
 * Forecast.builder() or toBuilder(), set properties in any order, then call build(); unset
 * properties stay null because nothing is checked. equals, hashCode and toString all walk the same
 * fifteen fields in the same order, so a property added to the constructor must also be added to
 * each of them and to both Builder constructors and build(), or copies and comparisons will
 * silently drop it.
 */
package com.dordatix.base.weatherstation.api.models;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastGraph;
import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_Forecast extends Forecast {

  /**
   * Stored as passed in; the list itself cannot be modified, but its elements are the same objects
   * the builder was given.
   */
  private final ImmutableList<ForecastDay> forecastDays;
  private final ForecastGraph forecastGraphs;
  private final AirQuality airQuality;
  private final Long dayBeginAt;
  private final Long dayEndAt;
  private final Long lastAskAt;
  private final String cityName;
  private final String currentSymbol;
  private final Integer windGust;
  private final Integer windStrength;
  /**
   * The Long timestamp-style fields carry no unit or range check here; any value, including null
   * or a negative number, is kept as given.
   */
  private final Long timestamp;
  private final Long timestampSymbol;
  private final String stationName;
  /**
   * Boxed Float, so equals compares it with Float.equals: NaN matches NaN, while 0.0f and -0.0f
   * count as different.
   */
  private final Float temperature;
  private final Long timestampTemperature;

  /**
   * Private, so instances come only from Builder.build(), which can call it as a nested class;
   * arguments are assigned unchecked, so null is accepted for every property.
   */
  private AutoValue_Forecast(
      ImmutableList<ForecastDay> forecastDays,
      ForecastGraph forecastGraphs,
      AirQuality airQuality,
      Long dayBeginAt,
      Long dayEndAt,
      Long lastAskAt,
      String cityName,
      String currentSymbol,
      Integer windGust,
      Integer windStrength,
      Long timestamp,
      Long timestampSymbol,
      String stationName,
      Float temperature,
      Long timestampTemperature) {
    this.forecastDays = forecastDays;
    this.forecastGraphs = forecastGraphs;
    this.airQuality = airQuality;
    this.dayBeginAt = dayBeginAt;
    this.dayEndAt = dayEndAt;
    this.lastAskAt = lastAskAt;
    this.cityName = cityName;
    this.currentSymbol = currentSymbol;
    this.windGust = windGust;
    this.windStrength = windStrength;
    this.timestamp = timestamp;
    this.timestampSymbol = timestampSymbol;
    this.stationName = stationName;
    this.temperature = temperature;
    this.timestampTemperature = timestampTemperature;
  }

  @MapperProperty(a = "forecastDays")
  @Override
  public final ImmutableList<ForecastDay> forecastDays() {
    return forecastDays;
  }

  @MapperProperty(a = "forecastGraphs")
  @Override
  public final ForecastGraph forecastGraphs() {
    return forecastGraphs;
  }

  @MapperProperty(a = "airqdata")
  @Override
  public final AirQuality airQuality() {
    return airQuality;
  }

  @MapperProperty(a = "time_day_begin")
  @Override
  public final Long dayBeginAt() {
    return dayBeginAt;
  }

  @MapperProperty(a = "time_day_end")
  @Override
  public final Long dayEndAt() {
    return dayEndAt;
  }

  @MapperProperty(a = "last_time_ask")
  @Override
  public final Long lastAskAt() {
    return lastAskAt;
  }

  @MapperProperty(a = "cityname")
  @Override
  public final String cityName() {
    return cityName;
  }

  @MapperProperty(a = "current_symbol")
  @Override
  public final String currentSymbol() {
    return currentSymbol;
  }

  @MapperProperty(a = "current_windgust")
  @Override
  public final Integer windGust() {
    return windGust;
  }

  @MapperProperty(a = "current_windstrength")
  @Override
  public final Integer windStrength() {
    return windStrength;
  }

  @MapperProperty(a = "time_current")
  @Override
  public final Long timestamp() {
    return timestamp;
  }

  @MapperProperty(a = "time_current_symbol")
  @Override
  public final Long timestampSymbol() {
    return timestampSymbol;
  }

  @MapperProperty(a = "stationname")
  @Override
  public final String stationName() {
    return stationName;
  }

  @MapperProperty(a = "current_temp")
  @Override
  public final Float temperature() {
    return temperature;
  }

  @MapperProperty(a = "current_temp_time")
  @Override
  public final Long timestampTemperature() {
    return timestampTemperature;
  }

  /**
   * Labels the output "Forecast{" rather than the concrete class name, and string concatenation
   * prints unset properties as "null", e.g. "cityName=null".
   */
  @Override
  public final String toString() {
    return "Forecast{"
        + "forecastDays=" + forecastDays + ", "
        + "forecastGraphs=" + forecastGraphs + ", "
        + "airQuality=" + airQuality + ", "
        + "dayBeginAt=" + dayBeginAt + ", "
        + "dayEndAt=" + dayEndAt + ", "
        + "lastAskAt=" + lastAskAt + ", "
        + "cityName=" + cityName + ", "
        + "currentSymbol=" + currentSymbol + ", "
        + "windGust=" + windGust + ", "
        + "windStrength=" + windStrength + ", "
        + "timestamp=" + timestamp + ", "
        + "timestampSymbol=" + timestampSymbol + ", "
        + "stationName=" + stationName + ", "
        + "temperature=" + temperature + ", "
        + "timestampTemperature=" + timestampTemperature
        + "}";
  }

  /**
   * Accepts any Forecast subtype, not only this class, and reads the other side through its
   * accessors, so a different Forecast implementation with the same values compares equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Forecast) {
      Forecast that = (Forecast) o;
      // Each property matches when both sides are null or this side's equals says so; && stops at
      // the first mismatch, so the remaining accessors of that are not called.
      return (this.forecastDays == null ? that.forecastDays() == null : this.forecastDays.equals(that.forecastDays()))
           && (this.forecastGraphs == null ? that.forecastGraphs() == null : this.forecastGraphs.equals(that.forecastGraphs()))
           && (this.airQuality == null ? that.airQuality() == null : this.airQuality.equals(that.airQuality()))
           && (this.dayBeginAt == null ? that.dayBeginAt() == null : this.dayBeginAt.equals(that.dayBeginAt()))
           && (this.dayEndAt == null ? that.dayEndAt() == null : this.dayEndAt.equals(that.dayEndAt()))
           && (this.lastAskAt == null ? that.lastAskAt() == null : this.lastAskAt.equals(that.lastAskAt()))
           && (this.cityName == null ? that.cityName() == null : this.cityName.equals(that.cityName()))
           && (this.currentSymbol == null ? that.currentSymbol() == null : this.currentSymbol.equals(that.currentSymbol()))
           && (this.windGust == null ? that.windGust() == null : this.windGust.equals(that.windGust()))
           && (this.windStrength == null ? that.windStrength() == null : this.windStrength.equals(that.windStrength()))
           && (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp()))
           && (this.timestampSymbol == null ? that.timestampSymbol() == null : this.timestampSymbol.equals(that.timestampSymbol()))
           && (this.stationName == null ? that.stationName() == null : this.stationName.equals(that.stationName()))
           && (this.temperature == null ? that.temperature() == null : this.temperature.equals(that.temperature()))
           && (this.timestampTemperature == null ? that.timestampTemperature() == null : this.timestampTemperature.equals(that.timestampTemperature()));
    }
    // Reached for null and for any non-Forecast object, since instanceof is false for null.
    return false;
  }

  /**
   * Folds the properties in the same order equals checks them, hashing null as 0 so equal objects
   * with unset fields still hash alike.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    // Multiply then XOR: starting from h$ = 1, this step gives 1000003, and a null forecastDays
    // leaves it at 1000003 ^ 0 = 1000003; later multiplications overflow and wrap, which int
    // arithmetic allows without error.
    h$ *= 1000003;
    h$ ^= (forecastDays == null) ? 0 : this.forecastDays.hashCode();
    h$ *= 1000003;
    h$ ^= (forecastGraphs == null) ? 0 : this.forecastGraphs.hashCode();
    h$ *= 1000003;
    h$ ^= (airQuality == null) ? 0 : this.airQuality.hashCode();
    h$ *= 1000003;
    h$ ^= (dayBeginAt == null) ? 0 : this.dayBeginAt.hashCode();
    h$ *= 1000003;
    h$ ^= (dayEndAt == null) ? 0 : this.dayEndAt.hashCode();
    h$ *= 1000003;
    h$ ^= (lastAskAt == null) ? 0 : this.lastAskAt.hashCode();
    h$ *= 1000003;
    h$ ^= (cityName == null) ? 0 : this.cityName.hashCode();
    h$ *= 1000003;
    h$ ^= (currentSymbol == null) ? 0 : this.currentSymbol.hashCode();
    h$ *= 1000003;
    h$ ^= (windGust == null) ? 0 : this.windGust.hashCode();
    h$ *= 1000003;
    h$ ^= (windStrength == null) ? 0 : this.windStrength.hashCode();
    h$ *= 1000003;
    h$ ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= (timestampSymbol == null) ? 0 : this.timestampSymbol.hashCode();
    h$ *= 1000003;
    h$ ^= (stationName == null) ? 0 : this.stationName.hashCode();
    h$ *= 1000003;
    h$ ^= (temperature == null) ? 0 : this.temperature.hashCode();
    h$ *= 1000003;
    h$ ^= (timestampTemperature == null) ? 0 : this.timestampTemperature.hashCode();
    return h$;
  }

  /**
   * Returns a builder pre-filled from this instance; changing it and calling build() makes a new
   * Forecast and leaves this one untouched, since all fields are final.
   */
  @Override
  public final Forecast.Builder toBuilder() {
    return new AutoValue_Forecast.Builder(this);
  }

  /**
   * Mutable holder for the fifteen properties with no synchronization; it does not track which
   * were set, and one builder can call build() repeatedly, each call producing a separate Forecast
   * from its current values.
   */
  static final class Builder extends Forecast.Builder {
    private ImmutableList<ForecastDay> forecastDays;
    private ForecastGraph forecastGraphs;
    private AirQuality airQuality;
    private Long dayBeginAt;
    private Long dayEndAt;
    private Long lastAskAt;
    private String cityName;
    private String currentSymbol;
    private Integer windGust;
    private Integer windStrength;
    private Long timestamp;
    private Long timestampSymbol;
    private String stationName;
    private Float temperature;
    private Long timestampTemperature;
    /**
     * Starts with every property null; this is the builder Forecast.builder() returns.
     */
    Builder() {
    }
    /**
     * Copies each property through source's accessors, so any Forecast, not just this class, can
     * seed a builder; references such as the forecastDays list are shared, not copied.
     */
    Builder(Forecast source) {
      this.forecastDays = source.forecastDays();
      this.forecastGraphs = source.forecastGraphs();
      this.airQuality = source.airQuality();
      this.dayBeginAt = source.dayBeginAt();
      this.dayEndAt = source.dayEndAt();
      this.lastAskAt = source.lastAskAt();
      this.cityName = source.cityName();
      this.currentSymbol = source.currentSymbol();
      this.windGust = source.windGust();
      this.windStrength = source.windStrength();
      this.timestamp = source.timestamp();
      this.timestampSymbol = source.timestampSymbol();
      this.stationName = source.stationName();
      this.temperature = source.temperature();
      this.timestampTemperature = source.timestampTemperature();
    }
    /**
     * Each setter overwrites the previous value, accepts null, and returns this for chaining.
     */
    @Override
    public final Forecast.Builder forecastDays(ImmutableList<ForecastDay> forecastDays) {
      this.forecastDays = forecastDays;
      return this;
    }
    @Override
    public final Forecast.Builder forecastGraphs(ForecastGraph forecastGraphs) {
      this.forecastGraphs = forecastGraphs;
      return this;
    }
    @Override
    public final Forecast.Builder airQuality(AirQuality airQuality) {
      this.airQuality = airQuality;
      return this;
    }
    @Override
    public final Forecast.Builder dayBeginAt(Long dayBeginAt) {
      this.dayBeginAt = dayBeginAt;
      return this;
    }
    @Override
    public final Forecast.Builder dayEndAt(Long dayEndAt) {
      this.dayEndAt = dayEndAt;
      return this;
    }
    @Override
    public final Forecast.Builder lastAskAt(Long lastAskAt) {
      this.lastAskAt = lastAskAt;
      return this;
    }
    @Override
    public final Forecast.Builder cityName(String cityName) {
      this.cityName = cityName;
      return this;
    }
    @Override
    public final Forecast.Builder currentSymbol(String currentSymbol) {
      this.currentSymbol = currentSymbol;
      return this;
    }
    @Override
    public final Forecast.Builder windGust(Integer windGust) {
      this.windGust = windGust;
      return this;
    }
    @Override
    public final Forecast.Builder windStrength(Integer windStrength) {
      this.windStrength = windStrength;
      return this;
    }
    @Override
    public final Forecast.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public final Forecast.Builder timestampSymbol(Long timestampSymbol) {
      this.timestampSymbol = timestampSymbol;
      return this;
    }
    @Override
    public final Forecast.Builder stationName(String stationName) {
      this.stationName = stationName;
      return this;
    }
    @Override
    public final Forecast.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public final Forecast.Builder timestampTemperature(Long timestampTemperature) {
      this.timestampTemperature = timestampTemperature;
      return this;
    }
    /**
     * Passes the current values straight to the private constructor with no required-property
     * check, so a builder on which nothing was set yields a Forecast whose accessors all return
     * null.
     */
    @Override
    public final Forecast build() {
      return new AutoValue_Forecast(
          this.forecastDays,
          this.forecastGraphs,
          this.airQuality,
          this.dayBeginAt,
          this.dayEndAt,
          this.lastAskAt,
          this.cityName,
          this.currentSymbol,
          this.windGust,
          this.windStrength,
          this.timestamp,
          this.timestampSymbol,
          this.stationName,
          this.temperature,
          this.timestampTemperature);
    }
  }

}
