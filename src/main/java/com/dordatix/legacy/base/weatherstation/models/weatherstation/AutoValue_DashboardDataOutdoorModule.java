/*
 * Holds one immutable set of outdoor readings: a timestamp, current, minimum and maximum
 * temperature with the times of the extremes, a temperature trend and humidity, with no CO2 field.
 * The nested Builder collects values and build() hands its eight fields, in order, to the
 * package-private constructor; toBuilder() copies an instance back into a Builder. equals and
 * hashCode cover the same eight fields in the same order, which keeps equal instances hashing
 * alike.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Final, so equals and hashCode cannot be redefined below this class; the eight fields are
 * assigned once in the constructor.
 */
final class AutoValue_DashboardDataOutdoorModule
extends DashboardDataOutdoorModule {

  private final Long timestamp;

  private final Long minTemperatureAt;

  private final Float temperature;

  private final DataTrend temperatureTrend;

  private final Integer humidity;

  private final Float minTemperature;

  private final Long maxTemperatureAt;

  private final Float maxTemperature;

  /**
   * Takes every value as given, null included. Three Float and three Long parameters are
   * positional, so build() must pass them in exactly this order or readings will land in the wrong
   * fields without a compile error.
   */
  AutoValue_DashboardDataOutdoorModule(
      Long timestamp,
      Long minTemperatureAt,
      Float temperature,
      DataTrend temperatureTrend,
      Integer humidity,
      Float minTemperature,
      Long maxTemperatureAt,
      Float maxTemperature) {
    this.timestamp = timestamp;
    this.minTemperatureAt = minTemperatureAt;
    this.temperature = temperature;
    this.temperatureTrend = temperatureTrend;
    this.humidity = humidity;
    this.minTemperature = minTemperature;
    this.maxTemperatureAt = maxTemperatureAt;
    this.maxTemperature = maxTemperature;
  }

  /**
   * Annotation strings mix casing ("Temperature", "Humidity" beside "temp_trend",
   * "date_max_temp"); keep them exact when editing.
   */
  @MapperProperty("time_utc")
  @Override
  public Long timestamp() {
    return timestamp;
  }

  @MapperProperty("date_min_temp")
  @Override
  public Long minTemperatureAt() {
    return minTemperatureAt;
  }

  @MapperProperty("Temperature")
  @Override
  public Float temperature() {
    return temperature;
  }

  @MapperProperty("temp_trend")
  @Override
  public DataTrend temperatureTrend() {
    return temperatureTrend;
  }

  @MapperProperty("Humidity")
  @Override
  public Integer humidity() {
    return humidity;
  }

  @MapperProperty("min_temp")
  @Override
  public Float minTemperature() {
    return minTemperature;
  }

  @MapperProperty("date_max_temp")
  @Override
  public Long maxTemperatureAt() {
    return maxTemperatureAt;
  }

  @MapperProperty("max_temp")
  @Override
  public Float maxTemperature() {
    return maxTemperature;
  }

  @Override
  public String toString() {
    // Null fields appear as null in the text because of plain string concatenation.
    return "DashboardDataOutdoorModule{"
        + "timestamp=" + timestamp + ", "
        + "minTemperatureAt=" + minTemperatureAt + ", "
        + "temperature=" + temperature + ", "
        + "temperatureTrend=" + temperatureTrend + ", "
        + "humidity=" + humidity + ", "
        + "minTemperature=" + minTemperature + ", "
        + "maxTemperatureAt=" + maxTemperatureAt + ", "
        + "maxTemperature=" + maxTemperature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any DashboardDataOutdoorModule through its accessors, so a different
    // implementation holding the same eight values counts as equal.
    if (o instanceof DashboardDataOutdoorModule) {
      DashboardDataOutdoorModule that = (DashboardDataOutdoorModule) o;
      // Null matches only null. Float.equals works on bit patterns: NaN equals NaN, but 0.0f and
      // -0.0f are unequal.
      return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
          && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
          && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
          && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
          && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
          && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
          && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
          && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field hash, using 0 for null. Example: h is
    // 1000003 after the first multiply; timestamp 5L (hash 5) turns it into 1000006, and a null
    // timestamp leaves it at 1000003. Overflow in later steps wraps.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    h *= 1000003;
    h ^= (minTemperatureAt == null) ? 0 : this.minTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : this.temperature.hashCode();
    h *= 1000003;
    h ^= (temperatureTrend == null) ? 0 : this.temperatureTrend.hashCode();
    h *= 1000003;
    h ^= (humidity == null) ? 0 : this.humidity.hashCode();
    h *= 1000003;
    h ^= (minTemperature == null) ? 0 : this.minTemperature.hashCode();
    h *= 1000003;
    h ^= (maxTemperatureAt == null) ? 0 : this.maxTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (maxTemperature == null) ? 0 : this.maxTemperature.hashCode();
    return h;
  }

  @Override
  public DashboardDataOutdoorModule.Builder toBuilder() {
    // The builder receives copies of the values, so edits to it leave this instance unchanged.
    return new Builder(this);
  }

  /**
   * All eight fields start null, and build() does not require any to be set.
   */
  static final class Builder extends DashboardDataOutdoorModule.Builder {

    private Long timestamp;

    private Long minTemperatureAt;

    private Float temperature;

    private DataTrend temperatureTrend;

    private Integer humidity;

    private Float minTemperature;

    private Long maxTemperatureAt;

    private Float maxTemperature;

    Builder() {
    }

    /**
     * Reads through accessors, so any DashboardDataOutdoorModule can serve as the source.
     */
    private Builder(DashboardDataOutdoorModule source) {
      this.timestamp = source.timestamp();
      this.minTemperatureAt = source.minTemperatureAt();
      this.temperature = source.temperature();
      this.temperatureTrend = source.temperatureTrend();
      this.humidity = source.humidity();
      this.minTemperature = source.minTemperature();
      this.maxTemperatureAt = source.maxTemperatureAt();
      this.maxTemperature = source.maxTemperature();
    }

    /**
     * Stores the value without checks and returns the builder for chaining; calling again
     * overwrites the earlier value.
     */
    @Override
    public DashboardDataOutdoorModule.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }

    @Override
    public DashboardDataOutdoorModule build() {
      // Creates a new instance on every call from the current values, so the builder can be reused
      // and built again without changing earlier results.
      return new AutoValue_DashboardDataOutdoorModule(
          this.timestamp,
          this.minTemperatureAt,
          this.temperature,
          this.temperatureTrend,
          this.humidity,
          this.minTemperature,
          this.maxTemperatureAt,
          this.maxTemperature);
    }
  }
}
