/*
 * Holds one immutable set of home-coach dashboard readings (timestamps, temperature with its
 * minimum, maximum and trend, humidity, CO2, noise and a health index), together with the builder
 * that creates it. Values enter only through the nested Builder, which starts either empty or from
 * an existing instance via toBuilder. They leave through accessors that each carry a
 * MapperProperty key string. equals, hashCode and toString all read through those accessors in one
 * fixed field order.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataHomeCoach extends DashboardDataHomeCoach {

  /**
   * Every field is a boxed type, so each may hold null, and none is reassigned after the
   * constructor stores it.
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
  private final Integer noise;
  private final HealthIdx healthIndex;

  /**
   * Private, so within this file only Builder.autoBuild calls it. Arguments are stored
   * positionally, and several share a type (the three Long timestamps, the three Floats, the two
   * Integers after humidity), so swapping two of them would compile but silently mix the values.
   */
  private AutoValue_DashboardDataHomeCoach(Long timestamp,
      Long minTemperatureAt,
      Float temperature,
      DataTrend temperatureTrend,
      Integer humidity,
      Float minTemperature,
      Long maxTemperatureAt,
      Float maxTemperature,
      Integer co2,
      Integer noise,
      HealthIdx healthIndex) {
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
    this.healthIndex = healthIndex;
  }

  /**
   * Each MapperProperty key is a literal string with its own casing (time_utc, Temperature, CO2).
   * Nothing here normalises them, so an edited key must keep its exact spelling.
   */
  @Override
  @MapperProperty(a = "time_utc")
  public final Long timestamp() {
    return timestamp;
  }

  @Override
  @MapperProperty(a = "date_min_temp")
  public final Long minTemperatureAt() {
    return minTemperatureAt;
  }

  /**
   * equals below compares these Float values with Float.equals, which compares bit patterns: NaN
   * equals NaN, while 0.0f and -0.0f are unequal.
   */
  @Override
  @MapperProperty(a = "Temperature")
  public final Float temperature() {
    return temperature;
  }

  @Override
  @MapperProperty(a = "temp_trend")
  public final DataTrend temperatureTrend() {
    return temperatureTrend;
  }

  @Override
  @MapperProperty(a = "Humidity")
  public final Integer humidity() {
    return humidity;
  }

  @Override
  @MapperProperty(a = "min_temp")
  public final Float minTemperature() {
    return minTemperature;
  }

  @Override
  @MapperProperty(a = "date_max_temp")
  public final Long maxTemperatureAt() {
    return maxTemperatureAt;
  }

  @Override
  @MapperProperty(a = "max_temp")
  public final Float maxTemperature() {
    return maxTemperature;
  }

  @Override
  @MapperProperty(a = "CO2")
  public final Integer co2() {
    return co2;
  }

  @Override
  @MapperProperty(a = "Noise")
  public final Integer noise() {
    return noise;
  }

  @Override
  @MapperProperty(a = "health_idx")
  public final HealthIdx healthIndex() {
    return healthIndex;
  }

  @Override
  public final String toString() {
    // Concatenation prints a null field as "null", so this never throws on a partly filled value.
    // Object fields print through their own toString.
    return "DashboardDataHomeCoach{"
        + "timestamp=" + timestamp() + ", "
        + "minTemperatureAt=" + minTemperatureAt() + ", "
        + "temperature=" + temperature() + ", "
        + "temperatureTrend=" + temperatureTrend() + ", "
        + "humidity=" + humidity() + ", "
        + "minTemperature=" + minTemperature() + ", "
        + "maxTemperatureAt=" + maxTemperatureAt() + ", "
        + "maxTemperature=" + maxTemperature() + ", "
        + "co2=" + co2() + ", "
        + "noise=" + noise() + ", "
        + "healthIndex=" + healthIndex()
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    // The identity shortcut skips comparing all eleven fields when o is this same object.
    if (o == this) {
      return true;
    }
    // The test is against the abstract type, so any instance whose accessors return the same
    // values matches. A null o fails instanceof and reaches return false.
    if (o instanceof DashboardDataHomeCoach) {
      DashboardDataHomeCoach that = (DashboardDataHomeCoach) o;
      // A field matches when both sides are null or when equals holds; the && chain stops at the
      // first mismatch.
      return ((this.timestamp() == null) ? (that.timestamp() == null) : this.timestamp().equals(that.timestamp()))
           && ((this.minTemperatureAt() == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt().equals(that.minTemperatureAt()))
           && ((this.temperature() == null) ? (that.temperature() == null) : this.temperature().equals(that.temperature()))
           && ((this.temperatureTrend() == null) ? (that.temperatureTrend() == null) : this.temperatureTrend().equals(that.temperatureTrend()))
           && ((this.humidity() == null) ? (that.humidity() == null) : this.humidity().equals(that.humidity()))
           && ((this.minTemperature() == null) ? (that.minTemperature() == null) : this.minTemperature().equals(that.minTemperature()))
           && ((this.maxTemperatureAt() == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt().equals(that.maxTemperatureAt()))
           && ((this.maxTemperature() == null) ? (that.maxTemperature() == null) : this.maxTemperature().equals(that.maxTemperature()))
           && ((this.co2() == null) ? (that.co2() == null) : this.co2().equals(that.co2()))
           && ((this.noise() == null) ? (that.noise() == null) : this.noise().equals(that.noise()))
           && ((this.healthIndex() == null) ? (that.healthIndex() == null) : this.healthIndex().equals(that.healthIndex()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, using 0 for null. For example, with timestamp 5L: 1 * 1000003 = 1000003, then
    // 1000003 ^ 5 = 1000006, because a Long of 5 hashes to 5. The next multiplication already
    // overflows and wraps silently. Equal objects hash alike because both methods use the same
    // fields and the same null rule.
    int h = 1;
    h *= 1000003;
    // Reordering these steps would change every hash value but keep it consistent with equals.
    h ^= (timestamp() == null) ? 0 : this.timestamp().hashCode();
    h *= 1000003;
    h ^= (minTemperatureAt() == null) ? 0 : this.minTemperatureAt().hashCode();
    h *= 1000003;
    h ^= (temperature() == null) ? 0 : this.temperature().hashCode();
    h *= 1000003;
    h ^= (temperatureTrend() == null) ? 0 : this.temperatureTrend().hashCode();
    h *= 1000003;
    h ^= (humidity() == null) ? 0 : this.humidity().hashCode();
    h *= 1000003;
    h ^= (minTemperature() == null) ? 0 : this.minTemperature().hashCode();
    h *= 1000003;
    h ^= (maxTemperatureAt() == null) ? 0 : this.maxTemperatureAt().hashCode();
    h *= 1000003;
    h ^= (maxTemperature() == null) ? 0 : this.maxTemperature().hashCode();
    h *= 1000003;
    h ^= (co2() == null) ? 0 : this.co2().hashCode();
    h *= 1000003;
    h ^= (noise() == null) ? 0 : this.noise().hashCode();
    h *= 1000003;
    h ^= (healthIndex() == null) ? 0 : this.healthIndex().hashCode();
    return h;
  }

  @Override
  public final DashboardDataHomeCoach.Builder toBuilder() {
    // Seeds a new Builder with every current field, so setter calls on it never alter this
    // instance.
    return new Builder(this);
  }

  /**
   * Mutable and unsynchronized. Each setter overwrites one field and returns this for chaining, so
   * when a field is set twice the last call wins.
   */
  static final class Builder extends DashboardDataHomeCoach.Builder {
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
    private HealthIdx healthIndex;
    /**
     * All fields start null, so autoBuild with no setter calls yields an instance whose accessors
     * all return null.
     */
    Builder() {
    }
    /**
     * Copies the references returned by source's accessors. The source may be any
     * DashboardDataHomeCoach, not only this class.
     */
    Builder(DashboardDataHomeCoach source) {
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
      this.healthIndex = source.healthIndex();
    }
    @Override
    public final DashboardDataHomeCoach.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }
    /**
     * Returns the pending value, or null if it is not yet set. This field and healthIndex are the
     * only two the builder lets callers read before building.
     */
    @Override public final DataTrend temperatureTrend() {
      return this.temperatureTrend;
    }
    @Override
    public final DashboardDataHomeCoach.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder co2(Integer co2) {
      this.co2 = co2;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder noise(Integer noise) {
      this.noise = noise;
      return this;
    }
    @Override
    public final DashboardDataHomeCoach.Builder healthIndex(HealthIdx healthIndex) {
      this.healthIndex = healthIndex;
      return this;
    }
    /**
     * Like temperatureTrend(), this reads the pending value without building anything.
     */
    @Override public final HealthIdx healthIndex() {
      return this.healthIndex;
    }
    /**
     * Passes the current fields straight into the private constructor. Later setter calls do not
     * affect values already built, and calling this twice gives two equal but separate instances.
     */
    @Override
    public final DashboardDataHomeCoach autoBuild() {
      return new AutoValue_DashboardDataHomeCoach(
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
          this.healthIndex);
    }
  }

}
