/*
 * Immutable concrete Forecast holding fifteen nullable fields, each set once in a private
 * constructor. Instances come only from the nested Builder's build(), reached through
 * Forecast.builder() or toBuilder(). Each accessor repeats the MapperProperty key declared on
 * Forecast, tying a JSON name to each Java field, for example "airqdata" to airQuality. equals
 * accepts any Forecast and compares field by field through its accessors, treating null safely.
 * hashCode mixes the same fields in the same order, so equal values hash alike.
 */
package com.dordatix.legacy.base.weatherstation.api.models;

import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastGraph;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * Package-private and final, so outside code works with the abstract Forecast type only.
 */
final class AutoValue_Forecast extends Forecast {

  /**
   * Declared as an ImmutableList, but it may still be null because nothing checks it on the way
   * in.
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
  private final Long timestamp;
  private final Long timestampSymbol;
  private final String stationName;
  private final Float temperature;
  private final Long timestampTemperature;

  /**
   * No argument is validated, so any field, the list included, can be null.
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

  @MapperProperty(value ="forecastDays")
  @Override
  public ImmutableList<ForecastDay> forecastDays() {
    return forecastDays;
  }

  @MapperProperty(value ="forecastGraphs")
  @Override
  public ForecastGraph forecastGraphs() {
    return forecastGraphs;
  }

  /**
   * The JSON key "airqdata" differs from the Java name, so the key and not the method name decides
   * what gets mapped.
   */
  @MapperProperty(value ="airqdata")
  @Override
  public AirQuality airQuality() {
    return airQuality;
  }

  /**
   * time_day_begin and time_day_end arrive as Long values whose units are set by the sender.
   */
  @MapperProperty(value ="time_day_begin")
  @Override
  public Long dayBeginAt() {
    return dayBeginAt;
  }

  @MapperProperty(value ="time_day_end")
  @Override
  public Long dayEndAt() {
    return dayEndAt;
  }

  @MapperProperty(value ="last_time_ask")
  @Override
  public Long lastAskAt() {
    return lastAskAt;
  }

  @MapperProperty(value ="cityname")
  @Override
  public String cityName() {
    return cityName;
  }

  @MapperProperty(value ="current_symbol")
  @Override
  public String currentSymbol() {
    return currentSymbol;
  }

  @MapperProperty(value ="current_windgust")
  @Override
  public Integer windGust() {
    return windGust;
  }

  @MapperProperty(value ="current_windstrength")
  @Override
  public Integer windStrength() {
    return windStrength;
  }

  /**
   * time_current backs timestamp(); the symbol and temperature readings each carry their own
   * separate time field further down.
   */
  @MapperProperty(value ="time_current")
  @Override
  public Long timestamp() {
    return timestamp;
  }

  @MapperProperty(value ="time_current_symbol")
  @Override
  public Long timestampSymbol() {
    return timestampSymbol;
  }

  @MapperProperty(value ="stationname")
  @Override
  public String stationName() {
    return stationName;
  }

  @MapperProperty(value ="current_temp")
  @Override
  public Float temperature() {
    return temperature;
  }

  @MapperProperty(value ="current_temp_time")
  @Override
  public Long timestampTemperature() {
    return timestampTemperature;
  }

  /**
   * Lists every field in declaration order. A null prints as "null", and nested values use their
   * own toString.
   */
  @Override
  public String toString() {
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

  @Override
  public boolean equals(Object o) {
    // Same reference is equal without comparing fields.
    if (o == this) {
      return true;
    }
    // Checks against Forecast rather than this class, so any Forecast with matching accessor
    // values is equal; a null o fails instanceof and returns false.
    if (o instanceof Forecast) {
      Forecast that = (Forecast) o;
      // Two nulls count as equal. Float.equals treats NaN as equal to NaN and 0.0f as different
      // from -0.0f for temperature.
      return ((this.forecastDays == null) ? (that.forecastDays() == null) : this.forecastDays.equals(that.forecastDays()))
           && ((this.forecastGraphs == null) ? (that.forecastGraphs() == null) : this.forecastGraphs.equals(that.forecastGraphs()))
           && ((this.airQuality == null) ? (that.airQuality() == null) : this.airQuality.equals(that.airQuality()))
           && ((this.dayBeginAt == null) ? (that.dayBeginAt() == null) : this.dayBeginAt.equals(that.dayBeginAt()))
           && ((this.dayEndAt == null) ? (that.dayEndAt() == null) : this.dayEndAt.equals(that.dayEndAt()))
           && ((this.lastAskAt == null) ? (that.lastAskAt() == null) : this.lastAskAt.equals(that.lastAskAt()))
           && ((this.cityName == null) ? (that.cityName() == null) : this.cityName.equals(that.cityName()))
           && ((this.currentSymbol == null) ? (that.currentSymbol() == null) : this.currentSymbol.equals(that.currentSymbol()))
           && ((this.windGust == null) ? (that.windGust() == null) : this.windGust.equals(that.windGust()))
           && ((this.windStrength == null) ? (that.windStrength() == null) : this.windStrength.equals(that.windStrength()))
           && ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
           && ((this.timestampSymbol == null) ? (that.timestampSymbol() == null) : this.timestampSymbol.equals(that.timestampSymbol()))
           && ((this.stationName == null) ? (that.stationName() == null) : this.stationName.equals(that.stationName()))
           && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
           && ((this.timestampTemperature == null) ? (that.timestampTemperature() == null) : this.timestampTemperature.equals(that.timestampTemperature()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies by 1000003 and then XORs in its hash, or 0 for null;
    // int overflow simply wraps. With only forecastDays set to hash d, h becomes 1000003 ^ d and
    // is then multiplied by 1000003 fourteen more times.
    int h = 1;
    h *= 1000003;
    h ^= (forecastDays == null) ? 0 : this.forecastDays.hashCode();
    h *= 1000003;
    h ^= (forecastGraphs == null) ? 0 : this.forecastGraphs.hashCode();
    h *= 1000003;
    h ^= (airQuality == null) ? 0 : this.airQuality.hashCode();
    h *= 1000003;
    h ^= (dayBeginAt == null) ? 0 : this.dayBeginAt.hashCode();
    h *= 1000003;
    h ^= (dayEndAt == null) ? 0 : this.dayEndAt.hashCode();
    h *= 1000003;
    h ^= (lastAskAt == null) ? 0 : this.lastAskAt.hashCode();
    h *= 1000003;
    h ^= (cityName == null) ? 0 : this.cityName.hashCode();
    h *= 1000003;
    h ^= (currentSymbol == null) ? 0 : this.currentSymbol.hashCode();
    h *= 1000003;
    h ^= (windGust == null) ? 0 : this.windGust.hashCode();
    h *= 1000003;
    h ^= (windStrength == null) ? 0 : this.windStrength.hashCode();
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    h *= 1000003;
    h ^= (timestampSymbol == null) ? 0 : this.timestampSymbol.hashCode();
    h *= 1000003;
    h ^= (stationName == null) ? 0 : this.stationName.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : this.temperature.hashCode();
    h *= 1000003;
    h ^= (timestampTemperature == null) ? 0 : timestampTemperature.hashCode();
    return h;
  }

  @Override
  public Forecast.Builder toBuilder() {
    // Copies all current values into a new builder; changes made through that builder leave this
    // instance untouched.
    return new Builder(this);
  }

  /**
   * Mutable collector for the fifteen values; every field starts null and only build() creates a
   * Forecast.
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
     * Empty constructor used by Forecast.builder(); it leaves every field null.
     */
    Builder() {
    }
    /**
     * Reads through the accessors, so it can copy from any Forecast, not only this class.
     */
    private Builder(Forecast source) {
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
     * Each setter stores its argument, null included, and returns this for chaining; the last call
     * for a field wins.
     */
    @Override
    public Forecast.Builder forecastDays(ImmutableList<ForecastDay> forecastDays) {
      this.forecastDays = forecastDays;
      return this;
    }
    @Override
    public Forecast.Builder forecastGraphs(ForecastGraph forecastGraphs) {
      this.forecastGraphs = forecastGraphs;
      return this;
    }
    @Override
    public Forecast.Builder airQuality(AirQuality airQuality) {
      this.airQuality = airQuality;
      return this;
    }
    @Override
    public Forecast.Builder dayBeginAt(Long dayBeginAt) {
      this.dayBeginAt = dayBeginAt;
      return this;
    }
    @Override
    public Forecast.Builder dayEndAt(Long dayEndAt) {
      this.dayEndAt = dayEndAt;
      return this;
    }
    @Override
    public Forecast.Builder lastAskAt(Long lastAskAt) {
      this.lastAskAt = lastAskAt;
      return this;
    }
    @Override
    public Forecast.Builder cityName(String cityName) {
      this.cityName = cityName;
      return this;
    }
    @Override
    public Forecast.Builder currentSymbol(String currentSymbol) {
      this.currentSymbol = currentSymbol;
      return this;
    }
    @Override
    public Forecast.Builder windGust(Integer windGust) {
      this.windGust = windGust;
      return this;
    }
    @Override
    public Forecast.Builder windStrength(Integer windStrength) {
      this.windStrength = windStrength;
      return this;
    }
    @Override
    public Forecast.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public Forecast.Builder timestampSymbol(Long timestampSymbol) {
      this.timestampSymbol = timestampSymbol;
      return this;
    }
    @Override
    public Forecast.Builder stationName(String stationName) {
      this.stationName = stationName;
      return this;
    }
    @Override
    public Forecast.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public Forecast.Builder timestampTemperature(Long timestampTemperature) {
      this.timestampTemperature = timestampTemperature;
      return this;
    }
    /**
     * No field is required, so anything never set comes out as null. The builder stays usable
     * afterwards, and later setter calls do not change objects already built.
     */
    @Override
    public Forecast build() {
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
