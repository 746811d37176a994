/*
 * Holds one forecast day as twelve nullable values. They are set once through the private
 * constructor, which only the nested Builder's build() calls. ForecastDay.builder() starts an
 * empty Builder and toBuilder() starts a copied one. The setters fill the Builder's mutable
 * fields, and build() captures them in a new object whose fields cannot be reassigned. equals and
 * hashCode cover all twelve fields and treat null as an ordinary value, so days with equal fields
 * work as interchangeable map keys.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_ForecastDay extends ForecastDay {

  /**
   * No field is checked for null anywhere in this class. A missing value stays null and shows up
   * in toString as null and in hashCode as a zero contribution.
   */
  private final Long dayTimestamp;
  private final Float minTemperature;
  private final Float maxTemperature;
  private final String symbolNight;
  private final Long sunsetAt;
  private final Long sunriseAt;
  private final Float sun;
  private final Float rain;
  private final Float uv;
  private final Float windGust;
  private final Float windAngle;
  private final String symbolDay;

  /**
   * Private, so an instance is made only through Builder.build(). Arguments are stored exactly as
   * given, with no validation or range checks.
   */
  private AutoValue_ForecastDay(
      Long dayTimestamp,
      Float minTemperature,
      Float maxTemperature,
      String symbolNight,
      Long sunsetAt,
      Long sunriseAt,
      Float sun,
      Float rain,
      Float uv,
      Float windGust,
      Float windAngle,
      String symbolDay) {
    this.dayTimestamp = dayTimestamp;
    this.minTemperature = minTemperature;
    this.maxTemperature = maxTemperature;
    this.symbolNight = symbolNight;
    this.sunsetAt = sunsetAt;
    this.sunriseAt = sunriseAt;
    this.sun = sun;
    this.rain = rain;
    this.uv = uv;
    this.windGust = windGust;
    this.windAngle = windAngle;
    this.symbolDay = symbolDay;
  }

  /**
   * The annotation string on each accessor repeats the one on the matching abstract method and
   * builder setter, so a rename has to touch all three places to keep them in agreement.
   */
  @MapperProperty(a = "day_ts")
  @Override
  public final Long dayTimestamp() {
    return dayTimestamp;
  }

  @MapperProperty(a = "min_temp")
  @Override
  public final Float minTemperature() {
    return minTemperature;
  }

  @MapperProperty(a = "max_temp")
  @Override
  public final Float maxTemperature() {
    return maxTemperature;
  }

  @MapperProperty(a = "weather_symbol_night")
  @Override
  public final String symbolNight() {
    return symbolNight;
  }

  @MapperProperty(a = "sunset")
  @Override
  public final Long sunsetAt() {
    return sunsetAt;
  }

  @MapperProperty(a = "sunrise")
  @Override
  public final Long sunriseAt() {
    return sunriseAt;
  }

  @MapperProperty(a = "sun")
  @Override
  public final Float sun() {
    return sun;
  }

  @MapperProperty(a = "rain")
  @Override
  public final Float rain() {
    return rain;
  }

  @MapperProperty(a = "uv")
  @Override
  public final Float uv() {
    return uv;
  }

  @MapperProperty(a = "windgust")
  @Override
  public final Float windGust() {
    return windGust;
  }

  @MapperProperty(a = "windangle")
  @Override
  public final Float windAngle() {
    return windAngle;
  }

  @MapperProperty(a = "weather_symbol_day")
  @Override
  public final String symbolDay() {
    return symbolDay;
  }

  @Override
  public final String toString() {
    // Labels the output with the abstract type name rather than this class's name and prints unset
    // fields as null. For example, a day built with only dayTimestamp 5 shows dayTimestamp=5 and
    // null for the other eleven.
    return "ForecastDay{"
        + "dayTimestamp=" + dayTimestamp + ", "
        + "minTemperature=" + minTemperature + ", "
        + "maxTemperature=" + maxTemperature + ", "
        + "symbolNight=" + symbolNight + ", "
        + "sunsetAt=" + sunsetAt + ", "
        + "sunriseAt=" + sunriseAt + ", "
        + "sun=" + sun + ", "
        + "rain=" + rain + ", "
        + "uv=" + uv + ", "
        + "windGust=" + windGust + ", "
        + "windAngle=" + windAngle + ", "
        + "symbolDay=" + symbolDay
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ForecastDay, not only this class, and reads the other object through its
    // accessors, so equality depends on the values alone.
    if (o instanceof ForecastDay) {
      ForecastDay that = (ForecastDay) o;
      // Each comparison is null-safe: two nulls match, and null never matches a value.
      // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f are unequal.
      return ((this.dayTimestamp == null) ? (that.dayTimestamp() == null) : this.dayTimestamp.equals(that.dayTimestamp()))
          && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
          && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
          && ((this.symbolNight == null) ? (that.symbolNight() == null) : this.symbolNight.equals(that.symbolNight()))
          && ((this.sunsetAt == null) ? (that.sunsetAt() == null) : this.sunsetAt.equals(that.sunsetAt()))
          && ((this.sunriseAt == null) ? (that.sunriseAt() == null) : this.sunriseAt.equals(that.sunriseAt()))
          && ((this.sun == null) ? (that.sun() == null) : this.sun.equals(that.sun()))
          && ((this.rain == null) ? (that.rain() == null) : this.rain.equals(that.rain()))
          && ((this.uv == null) ? (that.uv() == null) : this.uv.equals(that.uv()))
          && ((this.windGust == null) ? (that.windGust() == null) : this.windGust.equals(that.windGust()))
          && ((this.windAngle == null) ? (that.windAngle() == null) : this.windAngle.equals(that.windAngle()))
          && ((this.symbolDay == null) ? (that.symbolDay() == null) : this.symbolDay.equals(that.symbolDay()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order: multiply the running value by 1000003, then XOR in
    // the next field's hash, with null contributing 0. Overflow wraps silently. Equal field values
    // always produce equal results, which keeps this consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= (dayTimestamp == null) ? 0 : this.dayTimestamp.hashCode();
    h *= 1000003;
    h ^= (minTemperature == null) ? 0 : this.minTemperature.hashCode();
    h *= 1000003;
    h ^= (maxTemperature == null) ? 0 : this.maxTemperature.hashCode();
    h *= 1000003;
    h ^= (symbolNight == null) ? 0 : this.symbolNight.hashCode();
    h *= 1000003;
    h ^= (sunsetAt == null) ? 0 : this.sunsetAt.hashCode();
    h *= 1000003;
    h ^= (sunriseAt == null) ? 0 : this.sunriseAt.hashCode();
    h *= 1000003;
    h ^= (sun == null) ? 0 : this.sun.hashCode();
    h *= 1000003;
    h ^= (rain == null) ? 0 : this.rain.hashCode();
    h *= 1000003;
    h ^= (uv == null) ? 0 : this.uv.hashCode();
    h *= 1000003;
    h ^= (windGust == null) ? 0 : this.windGust.hashCode();
    h *= 1000003;
    h ^= (windAngle == null) ? 0 : this.windAngle.hashCode();
    h *= 1000003;
    h ^= (symbolDay == null) ? 0 : this.symbolDay.hashCode();
    return h;
  }

  @Override
  public final ForecastDay.Builder toBuilder() {
    // Copies all twelve current values into a fresh Builder, so later edits to that builder never
    // affect this instance.
    return new Builder(this);
  }

  /**
   * Mutable holder with no required fields. build() may run with any setter skipped and yields
   * null for those fields. It can run repeatedly to make separate objects from the same values.
   */
  static final class Builder extends ForecastDay.Builder {
    private Long dayTimestamp;
    private Float minTemperature;
    private Float maxTemperature;
    private String symbolNight;
    private Long sunsetAt;
    private Long sunriseAt;
    private Float sun;
    private Float rain;
    private Float uv;
    private Float windGust;
    private Float windAngle;
    private String symbolDay;
    Builder() {
    }
    /**
     * Reads the source through its accessors, so any ForecastDay implementation can seed a
     * builder.
     */
    Builder(ForecastDay source) {
      this.dayTimestamp = source.dayTimestamp();
      this.minTemperature = source.minTemperature();
      this.maxTemperature = source.maxTemperature();
      this.symbolNight = source.symbolNight();
      this.sunsetAt = source.sunsetAt();
      this.sunriseAt = source.sunriseAt();
      this.sun = source.sun();
      this.rain = source.rain();
      this.uv = source.uv();
      this.windGust = source.windGust();
      this.windAngle = source.windAngle();
      this.symbolDay = source.symbolDay();
    }
    /**
     * Each setter overwrites its field without checks, accepts null and returns this so calls can
     * chain. A later call for the same field replaces an earlier one.
     */
    @Override
    public final ForecastDay.Builder dayTimestamp(Long dayTimestamp) {
      this.dayTimestamp = dayTimestamp;
      return this;
    }
    @Override
    public final ForecastDay.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public final ForecastDay.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public final ForecastDay.Builder symbolNight(String symbolNight) {
      this.symbolNight = symbolNight;
      return this;
    }
    @Override
    public final ForecastDay.Builder sunsetAt(Long sunsetAt) {
      this.sunsetAt = sunsetAt;
      return this;
    }
    @Override
    public final ForecastDay.Builder sunriseAt(Long sunriseAt) {
      this.sunriseAt = sunriseAt;
      return this;
    }
    @Override
    public final ForecastDay.Builder sun(Float sun) {
      this.sun = sun;
      return this;
    }
    @Override
    public final ForecastDay.Builder rain(Float rain) {
      this.rain = rain;
      return this;
    }
    @Override
    public final ForecastDay.Builder uv(Float uv) {
      this.uv = uv;
      return this;
    }
    @Override
    public final ForecastDay.Builder windGust(Float windGust) {
      this.windGust = windGust;
      return this;
    }
    @Override
    public final ForecastDay.Builder windAngle(Float windAngle) {
      this.windAngle = windAngle;
      return this;
    }
    @Override
    public final ForecastDay.Builder symbolDay(String symbolDay) {
      this.symbolDay = symbolDay;
      return this;
    }
    @Override
    public final ForecastDay build() {
      // Argument order must match the private constructor's parameter order. Several neighbouring
      // fields share a type (sunsetAt and sunriseAt are both Long, for example), so a swap would
      // still compile.
      return new AutoValue_ForecastDay(
          this.dayTimestamp,
          this.minTemperature,
          this.maxTemperature,
          this.symbolNight,
          this.sunsetAt,
          this.sunriseAt,
          this.sun,
          this.rain,
          this.uv,
          this.windGust,
          this.windAngle,
          this.symbolDay);
    }
  }
}
