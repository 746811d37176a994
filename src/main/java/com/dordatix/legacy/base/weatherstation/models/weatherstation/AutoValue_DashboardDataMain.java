/*
 * Holds one immutable set of readings for the main station: timestamp, current, minimum and
 * maximum temperature with the times of the extremes, temperature trend, humidity, CO2, noise,
 * pressure, pressure trend and absolute pressure. An instance is made by the package-private
 * constructor, which the nested Builder's build() calls with its thirteen fields in order;
 * toBuilder() copies an instance back into a Builder so a few values can be changed. equals,
 * hashCode and toString each walk all thirteen fields in the same order. Adding a property means
 * touching the field list, constructor, accessor, equals, hashCode, toString, the Builder's field,
 * its copy constructor, its setter and build().
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Final, so the value semantics below cannot be overridden; all thirteen fields are set once in
 * the constructor.
 */
final class AutoValue_DashboardDataMain
extends DashboardDataMain {

  private final Long timestamp;

  private final Long minTemperatureAt;

  private final Float temperature;

  private final DataTrend temperatureTrend;

  private final Integer humidity;

  private final Float minTemperature;

  private final Long maxTemperatureAt;

  private final Float maxTemperature;

  private final Integer co2;

  private final Integer noise;

  private final Float pressure;

  private final DataTrend pressureTrend;

  private final Float absolutePressure;

  /**
   * Stores each argument unchecked, so any reading may be null. Four Float and three Long
   * parameters sit in one positional list, so a swapped pair in build() would compile and silently
   * mislabel readings.
   */
  AutoValue_DashboardDataMain(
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
   * The mapper keys differ in casing, for example "Pressure" and "AbsolutePressure" next to
   * "pressure_trend", so match the string character for character when editing.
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

  @MapperProperty("CO2")
  @Override
  public Integer co2() {
    return co2;
  }

  @MapperProperty("Noise")
  @Override
  public Integer noise() {
    return noise;
  }

  /**
   * pressure and absolutePressure are separate fields with separate keys; keep them apart in
   * equals, hashCode and the builder.
   */
  @MapperProperty("Pressure")
  @Override
  public Float pressure() {
    return pressure;
  }

  @MapperProperty("pressure_trend")
  @Override
  public DataTrend pressureTrend() {
    return pressureTrend;
  }

  @MapperProperty("AbsolutePressure")
  @Override
  public Float absolutePressure() {
    return absolutePressure;
  }

  @Override
  public String toString() {
    // Null fields print as null, so the output shows which readings were never set.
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract type and reading the other side through accessors means another
    // DashboardDataMain implementation with equal values is equal to this one.
    if (o instanceof DashboardDataMain) {
      DashboardDataMain that = (DashboardDataMain) o;
      // Two nulls match, a null and a value do not. Float.equals compares bits, so NaN equals NaN
      // but 0.0f is not equal to -0.0f, and hashCode follows the same rule through Float.hashCode.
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

  @Override
  public int hashCode() {
    // Each field is folded in as h = h * 1000003 ^ fieldHash, with 0 for null, so swapping two
    // values changes the hash. Example: the first step gives 1000003; with timestamp 5L, whose
    // hash is 5, h becomes 1000003 ^ 5 = 1000006. Later multiplies overflow and wrap as plain int
    // arithmetic.
    int h = 1;
    h *= 1000003;
    // The fields and their order match equals, so equal instances always produce the same hash.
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
    h *= 1000003;
    h ^= (co2 == null) ? 0 : this.co2.hashCode();
    h *= 1000003;
    // The four fields that follow exist only on this type.
    h ^= (noise == null) ? 0 : this.noise.hashCode();
    h *= 1000003;
    h ^= (pressure == null) ? 0 : this.pressure.hashCode();
    h *= 1000003;
    h ^= (pressureTrend == null) ? 0 : this.pressureTrend.hashCode();
    h *= 1000003;
    h ^= (absolutePressure == null) ? 0 : this.absolutePressure.hashCode();
    return h;
  }

  @Override
  public DashboardDataMain.Builder toBuilder() {
    // The returned builder holds copies of the field values; setting values on it never changes
    // this instance.
    return new Builder(this);
  }

  /**
   * A mutable counterpart with thirteen fields, all starting null; build() can be called in any
   * state.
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
     * Copies through the accessors, so the source may be any DashboardDataMain, not only this
     * class.
     */
    private Builder(DashboardDataMain source) {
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

    /**
     * Setters store the value unchecked, null included, and return this for chaining; a repeated
     * call replaces the earlier value.
     */
    @Override
    public DashboardDataMain.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public DashboardDataMain.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }

    @Override
    public DashboardDataMain.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }

    @Override
    public DashboardDataMain.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }

    @Override
    public DashboardDataMain.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }

    @Override
    public DashboardDataMain.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }

    @Override
    public DashboardDataMain.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }

    @Override
    public DashboardDataMain.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }

    @Override
    public DashboardDataMain.Builder co2(Integer co2) {
      this.co2 = co2;
      return this;
    }

    @Override
    public DashboardDataMain.Builder noise(Integer noise) {
      this.noise = noise;
      return this;
    }

    @Override
    public DashboardDataMain.Builder pressure(Float pressure) {
      this.pressure = pressure;
      return this;
    }

    @Override
    public DashboardDataMain.Builder pressureTrend(DataTrend pressureTrend) {
      this.pressureTrend = pressureTrend;
      return this;
    }

    /**
     * Last setter; its field is also the last constructor argument in build().
     */
    @Override
    public DashboardDataMain.Builder absolutePressure(Float absolutePressure) {
      this.absolutePressure = absolutePressure;
      return this;
    }

    @Override
    public DashboardDataMain build() {
      // Passes the builder's current values, so building twice gives two equal but distinct
      // instances, and later setter calls do not reach instances already built.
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
