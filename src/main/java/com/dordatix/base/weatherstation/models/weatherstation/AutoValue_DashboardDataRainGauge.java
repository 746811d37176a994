/*
 * Holds one immutable rain-gauge reading: a timestamp, a rain value, and its one-hour and
 * twenty-four-hour sums. The nested Builder gathers the four values, and build() hands them to the
 * private constructor. toBuilder() copies a finished value back into a fresh builder so a modified
 * copy can be made. equals, hashCode and toString all use the same four fields in the same order,
 * and any field may be null.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataRainGauge extends DashboardDataRainGauge {

  private final Long timestamp;
  private final Float rain;
  private final Float rainSum1h;
  private final Float rainSum24h;

  /**
   * The three Float parameters are adjacent, so build() must pass rain, rainSum1h and rainSum24h
   * in exactly this order, because a swap would compile without complaint.
   */
  private AutoValue_DashboardDataRainGauge(
      final Long timestamp,
      final Float rain,
      final Float rainSum1h,
      final Float rainSum24h) {
    this.timestamp = timestamp;
    this.rain = rain;
    this.rainSum1h = rainSum1h;
    this.rainSum24h = rainSum24h;
  }

  @MapperProperty(a = "time_utc")
  @Override
  public final Long timestamp() {
    return timestamp;
  }

  @MapperProperty(a = "Rain")
  @Override
  public final Float rain() {
    return rain;
  }

  @MapperProperty(a = "sum_rain_1")
  @Override
  public final Float rainSum1h() {
    return rainSum1h;
  }

  @MapperProperty(a = "sum_rain_24")
  @Override
  public final Float rainSum24h() {
    return rainSum24h;
  }

  @Override
  public final String toString() {
    return "DashboardDataRainGauge{"
        + "timestamp=" + timestamp + ", "
        + "rain=" + rain + ", "
        + "rainSum1h=" + rainSum1h + ", "
        + "rainSum24h=" + rainSum24h
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DashboardDataRainGauge can match, because the other value is read through its accessors.
    if (o instanceof DashboardDataRainGauge) {
      DashboardDataRainGauge that = (DashboardDataRainGauge) o;
      // A null field equals only null. Float.equals treats NaN as equal to NaN and 0.0f as
      // different from -0.0f.
      return (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp()))
          && (this.rain == null ? that.rain() == null : this.rain.equals(that.rain()))
          && (this.rainSum1h == null ? that.rainSum1h() == null : this.rainSum1h.equals(that.rainSum1h()))
          && (this.rainSum24h == null ? that.rainSum24h() == null : this.rainSum24h.equals(that.rainSum24h()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Four rounds of multiplying by 1000003 and XORing in a field hash, or 0 for null, in equals
    // order. Int overflow wraps rather than failing.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h *= 1000003;
    h ^= (rain == null) ? 0 : rain.hashCode();
    h *= 1000003;
    h ^= (rainSum1h == null) ? 0 : rainSum1h.hashCode();
    h *= 1000003;
    h ^= (rainSum24h == null) ? 0 : rainSum24h.hashCode();
    return h;
  }

  @Override
  public final DashboardDataRainGauge.Builder toBuilder() {
    // Setting fields on the returned builder never alters this value.
    return new AutoValue_DashboardDataRainGauge.Builder(this);
  }

  static final class Builder extends DashboardDataRainGauge.Builder {
    private Long timestamp;
    private Float rain;
    private Float rainSum1h;
    private Float rainSum24h;

    /**
     * All four fields stay null until their setters are called.
     */
    Builder() {
    }

    Builder(DashboardDataRainGauge source) {
      this.timestamp = source.timestamp();
      this.rain = source.rain();
      this.rainSum1h = source.rainSum1h();
      this.rainSum24h = source.rainSum24h();
    }

    @Override
    public DashboardDataRainGauge.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public DashboardDataRainGauge.Builder rain(Float rain) {
      this.rain = rain;
      return this;
    }

    @Override
    public DashboardDataRainGauge.Builder rainSum1h(Float rainSum1h) {
      this.rainSum1h = rainSum1h;
      return this;
    }

    @Override
    public DashboardDataRainGauge.Builder rainSum24h(Float rainSum24h) {
      this.rainSum24h = rainSum24h;
      return this;
    }

    @Override
    public DashboardDataRainGauge build() {
      // Nothing is required, so a builder with no setter calls yields four nulls. Each call
      // creates a new instance.
      return new AutoValue_DashboardDataRainGauge(
          this.timestamp,
          this.rain,
          this.rainSum1h,
          this.rainSum24h);
    }
  }

}
