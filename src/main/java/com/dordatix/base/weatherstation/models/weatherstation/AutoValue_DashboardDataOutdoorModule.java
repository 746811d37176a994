/*
 * Holds one immutable outdoor-module reading: a timestamp, the current temperature and its trend,
 * humidity, and the minimum and maximum temperature with the time each was reached. The nested
 * Builder collects the values, and build() passes its eight fields to the private constructor;
 * toBuilder() goes the other way by copying a finished value into a new builder. equals, hashCode
 * and toString all walk the same eight fields in the same order. Any field may be null, and
 * nothing is checked or defaulted.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataOutdoorModule extends DashboardDataOutdoorModule {

  /**
   * The fields are final and assigned once in the constructor. Boxed types let a missing reading
   * stay null rather than become zero.
   */
  private final Long timestamp;
  private final Long minTemperatureAt;
  private final Float temperature;
  private final DataTrend temperatureTrend;
  private final Integer humidity;
  private final Float minTemperature;
  private final Long maxTemperatureAt;
  private final Float maxTemperature;

  /**
   * Private, so the only way to get an instance is Builder.build(). Three Long and three Float
   * parameters sit among the eight, so build() must keep exactly this order, because a swapped
   * pair would still compile.
   */
  private AutoValue_DashboardDataOutdoorModule(
      final Long timestamp,
      final Long minTemperatureAt,
      final Float temperature,
      final DataTrend temperatureTrend,
      final Integer humidity,
      final Float minTemperature,
      final Long maxTemperatureAt,
      final Float maxTemperature) {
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
   * Accessors return the stored boxed values directly. Long, Float and Integer are immutable, so
   * callers cannot change this value through them.
   */
  @MapperProperty(a = "time_utc")
  @Override
  public final Long timestamp() {
    return timestamp;
  }

  @MapperProperty(a = "date_min_temp")
  @Override
  public final Long minTemperatureAt() {
    return minTemperatureAt;
  }

  @MapperProperty(a = "Temperature")
  @Override
  public final Float temperature() {
    return temperature;
  }

  @MapperProperty(a = "temp_trend")
  @Override
  public final DataTrend temperatureTrend() {
    return temperatureTrend;
  }

  @MapperProperty(a = "Humidity")
  @Override
  public final Integer humidity() {
    return humidity;
  }

  @MapperProperty(a = "min_temp")
  @Override
  public final Float minTemperature() {
    return minTemperature;
  }

  @MapperProperty(a = "date_max_temp")
  @Override
  public final Long maxTemperatureAt() {
    return maxTemperatureAt;
  }

  @MapperProperty(a = "max_temp")
  @Override
  public final Float maxTemperature() {
    return maxTemperature;
  }

  @Override
  public final String toString() {
    // Fields print in declaration order, and a null prints as "null", e.g.
    // DashboardDataOutdoorModule{timestamp=null, ...}. The text names the abstract type rather
    // than this class.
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
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DashboardDataOutdoorModule can match, because the other side is read through its
    // accessors. Equality therefore does not depend on which class the other value is.
    if (o instanceof DashboardDataOutdoorModule) {
      DashboardDataOutdoorModule that = (DashboardDataOutdoorModule) o;
      // A null field matches only null. Otherwise Float.equals applies, so NaN equals NaN, but
      // 0.0f and -0.0f differ.
      return (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp()))
          && (this.minTemperatureAt == null ? that.minTemperatureAt() == null : this.minTemperatureAt.equals(that.minTemperatureAt()))
          && (this.temperature == null ? that.temperature() == null : this.temperature.equals(that.temperature()))
          && (this.temperatureTrend == null ? that.temperatureTrend() == null : this.temperatureTrend.equals(that.temperatureTrend()))
          && (this.humidity == null ? that.humidity() == null : this.humidity.equals(that.humidity()))
          && (this.minTemperature == null ? that.minTemperature() == null : this.minTemperature.equals(that.minTemperature()))
          && (this.maxTemperatureAt == null ? that.maxTemperatureAt() == null : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
          && (this.maxTemperature == null ? that.maxTemperature() == null : this.maxTemperature.equals(that.maxTemperature()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For each field, in the same order equals uses, h is multiplied by 1000003 and then XORed
    // with the field's hash, or 0 for null. Overflow wraps silently, e.g. with timestamp null, h
    // is 1000003 after the first step. Float.hashCode agrees with Float.equals, so equal values
    // always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h *= 1000003;
    h ^= (minTemperatureAt == null) ? 0 : minTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : temperature.hashCode();
    h *= 1000003;
    h ^= (temperatureTrend == null) ? 0 : temperatureTrend.hashCode();
    h *= 1000003;
    h ^= (humidity == null) ? 0 : humidity.hashCode();
    h *= 1000003;
    h ^= (minTemperature == null) ? 0 : minTemperature.hashCode();
    h *= 1000003;
    h ^= (maxTemperatureAt == null) ? 0 : maxTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (maxTemperature == null) ? 0 : maxTemperature.hashCode();
    return h;
  }

  @Override
  public final DashboardDataOutdoorModule.Builder toBuilder() {
    // The builder gets its own copy of the field references, so later setter calls on it leave
    // this value unchanged.
    return new AutoValue_DashboardDataOutdoorModule.Builder(this);
  }

  /**
   * Each setter overwrites one field and returns this for chaining. build() can be called
   * repeatedly, and each call makes a new value from the fields as they are at that moment.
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

    /**
     * Every field starts null, so calling build() at once gives an all-null value.
     */
    Builder() {
    }

    /**
     * Reads the source through its accessors, so any implementation of the abstract type can seed
     * the builder.
     */
    Builder(DashboardDataOutdoorModule source) {
      this.timestamp = source.timestamp();
      this.minTemperatureAt = source.minTemperatureAt();
      this.temperature = source.temperature();
      this.temperatureTrend = source.temperatureTrend();
      this.humidity = source.humidity();
      this.minTemperature = source.minTemperature();
      this.maxTemperatureAt = source.maxTemperatureAt();
      this.maxTemperature = source.maxTemperature();
    }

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

    /**
     * No field is required or validated. Whatever is set at the time of the call is passed on in
     * constructor order.
     */
    @Override
    public DashboardDataOutdoorModule build() {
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
