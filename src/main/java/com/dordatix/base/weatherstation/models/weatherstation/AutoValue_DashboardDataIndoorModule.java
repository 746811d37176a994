/*
 * Holds nine indoor-module readings in final fields, each a nullable boxed value, and ties each
 * accessor to the external key it is mapped from through MapperProperty. Instances come only from
 * the nested Builder: callers set any subset of fields, and build() passes them to the private
 * constructor. toBuilder() reopens an instance by copying every value back into a fresh builder.
 * Equality, hashing and the text form all walk the nine fields in the same declaration order, so a
 * field added to one of them must be added to every member that lists fields.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataIndoorModule extends DashboardDataIndoorModule {
  /**
   * Every field may be null: neither the constructor nor the builder checks any value, so a value
   * never set on the builder stays null here.
   */
  private final Long timestamp;
  private final Long minTemperatureAt;
  private final Float temperature;
  private final DataTrend temperatureTrend;
  private final Integer humidity;
  private final Float minTemperature;
  private final Long maxTemperatureAt;
  private final Float maxTemperature;
  private final Integer co2;

  /**
   * Private, so the nested Builder's build() is the only way to create an instance. The argument
   * order must match the order in which build() passes the field values.
   */
  private AutoValue_DashboardDataIndoorModule(
      Long timestamp,
      Long minTemperatureAt,
      Float temperature,
      DataTrend temperatureTrend,
      Integer humidity,
      Float minTemperature,
      Long maxTemperatureAt,
      Float maxTemperature,
      Integer co2) {
    this.timestamp = timestamp;
    this.minTemperatureAt = minTemperatureAt;
    this.temperature = temperature;
    this.temperatureTrend = temperatureTrend;
    this.humidity = humidity;
    this.minTemperature = minTemperature;
    this.maxTemperatureAt = maxTemperatureAt;
    this.maxTemperature = maxTemperature;
    this.co2 = co2;
  }

  /**
   * The annotation string is the source key this accessor is mapped from. Its spelling and case
   * must match exactly, as with "time_utc" here versus "Temperature" below.
   */
  @MapperProperty("time_utc")
  @Override
  public final Long timestamp() {
    return timestamp;
  }

  @MapperProperty("date_min_temp")
  @Override
  public final Long minTemperatureAt() {
    return minTemperatureAt;
  }

  @MapperProperty("Temperature")
  @Override
  public final Float temperature() {
    return temperature;
  }

  @MapperProperty("temp_trend")
  @Override
  public final DataTrend temperatureTrend() {
    return temperatureTrend;
  }

  @MapperProperty("Humidity")
  @Override
  public final Integer humidity() {
    return humidity;
  }

  @MapperProperty("min_temp")
  @Override
  public final Float minTemperature() {
    return minTemperature;
  }

  @MapperProperty("date_max_temp")
  @Override
  public final Long maxTemperatureAt() {
    return maxTemperatureAt;
  }

  @MapperProperty("max_temp")
  @Override
  public final Float maxTemperature() {
    return maxTemperature;
  }

  @MapperProperty("CO2")
  @Override
  public final Integer co2() {
    return co2;
  }

  /**
   * Null fields print as "null". For example, a builder with only humidity 45 set yields
   * "...humidity=45, minTemperature=null...".
   */
  @Override
  public final String toString() {
    return "DashboardDataIndoorModule{"
        + "timestamp=" + timestamp + ", "
        + "minTemperatureAt=" + minTemperatureAt + ", "
        + "temperature=" + temperature + ", "
        + "temperatureTrend=" + temperatureTrend + ", "
        + "humidity=" + humidity + ", "
        + "minTemperature=" + minTemperature + ", "
        + "maxTemperatureAt=" + maxTemperatureAt + ", "
        + "maxTemperature=" + maxTemperature + ", "
        + "co2=" + co2
        + "}";
  }

  /**
   * Accepts any DashboardDataIndoorModule, not only this class, and reads the other side through
   * its accessors. Each field matches when both are null or equals() holds. Float.equals compares
   * bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DashboardDataIndoorModule) {
      DashboardDataIndoorModule that = (DashboardDataIndoorModule) o;
      return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
           && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
           && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
           && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
           && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
           && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
           && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
           && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
           && ((this.co2 == null) ? (that.co2() == null) : this.co2.equals(that.co2()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in order, multiplies by 1000003 and XORs in that field's hash,
   * with null adding 0; int overflow just wraps. Null fields still take a multiply step, so
   * position matters: after the first field h is 1000003 ^ timestamp.hashCode(). Objects that are
   * equal under equals() get equal hashes, because both methods use the same fields and the same
   * null rule.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ((timestamp == null) ? 0 : this.timestamp.hashCode());
    h$ *= 1000003;
    h$ ^= ((minTemperatureAt == null) ? 0 : this.minTemperatureAt.hashCode());
    h$ *= 1000003;
    h$ ^= ((temperature == null) ? 0 : this.temperature.hashCode());
    h$ *= 1000003;
    h$ ^= ((temperatureTrend == null) ? 0 : this.temperatureTrend.hashCode());
    h$ *= 1000003;
    h$ ^= ((humidity == null) ? 0 : this.humidity.hashCode());
    h$ *= 1000003;
    h$ ^= ((minTemperature == null) ? 0 : this.minTemperature.hashCode());
    h$ *= 1000003;
    h$ ^= ((maxTemperatureAt == null) ? 0 : this.maxTemperatureAt.hashCode());
    h$ *= 1000003;
    h$ ^= ((maxTemperature == null) ? 0 : this.maxTemperature.hashCode());
    h$ *= 1000003;
    h$ ^= ((co2 == null) ? 0 : this.co2.hashCode());
    return h$;
  }

  /**
   * The new builder holds its own references, so setting fields on it never changes this instance.
   */
  @Override
  public final DashboardDataIndoorModule.Builder toBuilder() {
    return new AutoValue_DashboardDataIndoorModule.Builder(this);
  }

  /**
   * Mutable and unsynchronized. Unset fields stay null, and every setter returns the same builder
   * for chaining.
   */
  static final class Builder extends DashboardDataIndoorModule.Builder {
    private Long timestamp;
    private Long minTemperatureAt;
    private Float temperature;
    private DataTrend temperatureTrend;
    private Integer humidity;
    private Float minTemperature;
    private Long maxTemperatureAt;
    private Float maxTemperature;
    private Integer co2;
    Builder() {
    }
    /**
     * Reads through the accessors, so any DashboardDataIndoorModule can seed a builder, not only
     * this class.
     */
    Builder(DashboardDataIndoorModule source) {
      this.timestamp = source.timestamp();
      this.minTemperatureAt = source.minTemperatureAt();
      this.temperature = source.temperature();
      this.temperatureTrend = source.temperatureTrend();
      this.humidity = source.humidity();
      this.minTemperature = source.minTemperature();
      this.maxTemperatureAt = source.maxTemperatureAt();
      this.maxTemperature = source.maxTemperature();
      this.co2 = source.co2();
    }
    @Override
    public final DashboardDataIndoorModule.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public final DashboardDataIndoorModule.Builder co2(Integer co2) {
      this.co2 = co2;
      return this;
    }
    /**
     * Never fails and can be called repeatedly. Each call returns a new instance from the current
     * field values, and later setter calls do not affect instances already built.
     */
    @Override
    public final DashboardDataIndoorModule build() {
      return new AutoValue_DashboardDataIndoorModule(
          this.timestamp,
          this.minTemperatureAt,
          this.temperature,
          this.temperatureTrend,
          this.humidity,
          this.minTemperature,
          this.maxTemperatureAt,
          this.maxTemperature,
          this.co2);
    }
  }

}
