/*
 * Holds thirteen main-station readings in final fields, each a nullable boxed value. Nine of them
 * are the same temperature, humidity and CO2 values the indoor module has; the other four are
 * noise, pressure, pressure trend and absolute pressure. Each accessor carries a MapperProperty
 * key naming the source entry it maps from. The nested Builder gathers any subset of values and
 * build() hands them to the private constructor; toBuilder() goes the other way by copying all
 * thirteen values into a fresh builder. Equality, hashing, the text form, the copying constructor
 * and build() list the fields in one shared order, so a new field must be added to all of them.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataMain extends DashboardDataMain {
  /**
   * Every field may be null: no member checks for null, so a value never set on the builder stays
   * null rather than taking a default.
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
   * The four fields from noise onward have no counterpart on the indoor-module type, and they are
   * compared and hashed after the nine shared ones.
   */
  private final Integer noise;
  private final Float pressure;
  private final DataTrend pressureTrend;
  private final Float absolutePressure;

  /**
   * Private, so build() in the nested Builder is the only way in. The thirteen positional
   * arguments must stay in the order build() passes them, because several share a type. Swapping
   * pressure and absolutePressure (both Float), or minTemperature and maxTemperature, would still
   * compile.
   */
  private AutoValue_DashboardDataMain(
      Long timestamp,
      Long minTemperatureAt,
      Float temperature,
      DataTrend temperatureTrend,
      Integer humidity,
      Float minTemperature,
      Long maxTemperatureAt,
      Float maxTemperature,
      Integer co2,
      Integer noise,
      Float pressure,
      DataTrend pressureTrend,
      Float absolutePressure) {
    this.timestamp = timestamp;
    this.minTemperatureAt = minTemperatureAt;
    this.temperature = temperature;
    this.temperatureTrend = temperatureTrend;
    this.humidity = humidity;
    this.minTemperature = minTemperature;
    this.maxTemperatureAt = maxTemperatureAt;
    this.maxTemperature = maxTemperature;
    this.co2 = co2;
    this.noise = noise;
    this.pressure = pressure;
    this.pressureTrend = pressureTrend;
    this.absolutePressure = absolutePressure;
  }

  /**
   * Keys differ in case and style, for example "time_utc", "Temperature" and "AbsolutePressure".
   * Each must match the source spelling exactly for the value to be mapped.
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

  @MapperProperty("Noise")
  @Override
  public final Integer noise() {
    return noise;
  }

  @MapperProperty("Pressure")
  @Override
  public final Float pressure() {
    return pressure;
  }

  /**
   * Shares the DataTrend type with temperatureTrend but is mapped from its own key,
   * "pressure_trend".
   */
  @MapperProperty("pressure_trend")
  @Override
  public final DataTrend pressureTrend() {
    return pressureTrend;
  }

  @MapperProperty("AbsolutePressure")
  @Override
  public final Float absolutePressure() {
    return absolutePressure;
  }

  /**
   * Prints all thirteen values in field order, with null shown as "null". For example, a builder
   * with only pressure 1013.2 set gives "...pressure=1013.2, pressureTrend=null...".
   */
  @Override
  public final String toString() {
    return "DashboardDataMain{"
        + "timestamp=" + timestamp + ", "
        + "minTemperatureAt=" + minTemperatureAt + ", "
        + "temperature=" + temperature + ", "
        + "temperatureTrend=" + temperatureTrend + ", "
        + "humidity=" + humidity + ", "
        + "minTemperature=" + minTemperature + ", "
        + "maxTemperatureAt=" + maxTemperatureAt + ", "
        + "maxTemperature=" + maxTemperature + ", "
        + "co2=" + co2 + ", "
        + "noise=" + noise + ", "
        + "pressure=" + pressure + ", "
        + "pressureTrend=" + pressureTrend + ", "
        + "absolutePressure=" + absolutePressure
        + "}";
  }

  /**
   * Compares against any DashboardDataMain through its accessors, so another implementation with
   * equal values counts as equal. A DashboardDataIndoorModule never counts as equal, even with
   * matching shared fields, because the instanceof test fails. Each field must be null on both
   * sides or pass equals(). Float.equals treats NaN as equal to NaN and 0.0f as different from
   * -0.0f.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DashboardDataMain) {
      DashboardDataMain that = (DashboardDataMain) o;
      return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
           && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
           && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
           && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
           && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
           && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
           && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
           && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
           && ((this.co2 == null) ? (that.co2() == null) : this.co2.equals(that.co2()))
           && ((this.noise == null) ? (that.noise() == null) : this.noise.equals(that.noise()))
           && ((this.pressure == null) ? (that.pressure() == null) : this.pressure.equals(that.pressure()))
           && ((this.pressureTrend == null) ? (that.pressureTrend() == null) : this.pressureTrend.equals(that.pressureTrend()))
           && ((this.absolutePressure == null) ? (that.absolutePressure() == null) : this.absolutePressure.equals(that.absolutePressure()));
    }
    return false;
  }

  /**
   * Each of the thirteen steps multiplies the running int by 1000003 and XORs in one field's hash,
   * with null counting as 0; overflow wraps. Starting from 1, the value after timestamp is 1000003
   * ^ timestamp.hashCode(), and each later step scales that again, so the same value placed in
   * different fields gives a different hash. Because this uses the same fields and null rule as
   * equals(), equal objects hash alike.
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
    h$ *= 1000003;
    h$ ^= ((noise == null) ? 0 : this.noise.hashCode());
    h$ *= 1000003;
    h$ ^= ((pressure == null) ? 0 : this.pressure.hashCode());
    h$ *= 1000003;
    h$ ^= ((pressureTrend == null) ? 0 : this.pressureTrend.hashCode());
    h$ *= 1000003;
    h$ ^= ((absolutePressure == null) ? 0 : this.absolutePressure.hashCode());
    return h$;
  }

  /**
   * Returns a builder seeded with every current value. Changes to that builder, and any later
   * build(), leave this instance untouched.
   */
  @Override
  public final DashboardDataMain.Builder toBuilder() {
    return new AutoValue_DashboardDataMain.Builder(this);
  }

  /**
   * Mutable and unsynchronized staging area. Unset fields stay null, and each setter stores its
   * argument as given and returns this builder for chaining.
   */
  static final class Builder extends DashboardDataMain.Builder {
    private Long timestamp;
    private Long minTemperatureAt;
    private Float temperature;
    private DataTrend temperatureTrend;
    private Integer humidity;
    private Float minTemperature;
    private Long maxTemperatureAt;
    private Float maxTemperature;
    private Integer co2;
    private Integer noise;
    private Float pressure;
    private DataTrend pressureTrend;
    private Float absolutePressure;
    Builder() {
    }
    /**
     * Reads every value through the source's accessors, so any DashboardDataMain implementation
     * can seed it.
     */
    Builder(DashboardDataMain source) {
      this.timestamp = source.timestamp();
      this.minTemperatureAt = source.minTemperatureAt();
      this.temperature = source.temperature();
      this.temperatureTrend = source.temperatureTrend();
      this.humidity = source.humidity();
      this.minTemperature = source.minTemperature();
      this.maxTemperatureAt = source.maxTemperatureAt();
      this.maxTemperature = source.maxTemperature();
      this.co2 = source.co2();
      this.noise = source.noise();
      this.pressure = source.pressure();
      this.pressureTrend = source.pressureTrend();
      this.absolutePressure = source.absolutePressure();
    }
    @Override
    public final DashboardDataMain.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder co2(Integer co2) {
      this.co2 = co2;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder noise(Integer noise) {
      this.noise = noise;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder pressure(Float pressure) {
      this.pressure = pressure;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder pressureTrend(DataTrend pressureTrend) {
      this.pressureTrend = pressureTrend;
      return this;
    }
    @Override
    public final DashboardDataMain.Builder absolutePressure(Float absolutePressure) {
      this.absolutePressure = absolutePressure;
      return this;
    }
    /**
     * Has no required fields, so it always succeeds, even with nothing set. Repeated calls produce
     * separate instances from whatever the fields hold at that moment.
     */
    @Override
    public final DashboardDataMain build() {
      return new AutoValue_DashboardDataMain(
          this.timestamp,
          this.minTemperatureAt,
          this.temperature,
          this.temperatureTrend,
          this.humidity,
          this.minTemperature,
          this.maxTemperatureAt,
          this.maxTemperature,
          this.co2,
          this.noise,
          this.pressure,
          this.pressureTrend,
          this.absolutePressure);
    }
  }

}
