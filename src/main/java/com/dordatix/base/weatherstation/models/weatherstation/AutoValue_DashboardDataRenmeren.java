/*
 * Holds one immutable renmeren wind reading (current, gust and maximum strengths and angles, the
 * time of the maximum, and a list of historic items), together with its builder. A Builder,
 * started empty or from toBuilder, collects the values, and build hands them to the private
 * constructor. Accessors then return the values, each tagged with a MapperProperty key. equals,
 * hashCode and toString read every field through those accessors in one fixed order.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.google.common.collect.ImmutableList;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Immutable value holding one renmeren reading. Any field may be null, because neither the
 * constructor nor the builder checks any of them.
 */
final class AutoValue_DashboardDataRenmeren extends DashboardDataRenmeren {

  /**
   * Six Integer fields (three strengths, three angles) share one type, and so do the two Long
   * fields. The compiler therefore cannot catch a swapped constructor argument or a builder value
   * passed to the wrong setter.
   */
  private final Long timestamp;
  private final Long maxWindStrengthAt;
  /**
   * Held as a Guava ImmutableList, so no code can add or remove elements through this reference.
   */
  private final ImmutableList<WindHistoricItem> windHistoric;
  private final Integer gustStrength;
  private final Integer maxWindStrength;
  private final Integer windStrength;
  private final Integer gustAngle;
  private final Integer maxWindAngle;
  private final Integer windAngle;

  /**
   * Only Builder.build calls this here. Arguments are stored positionally in declaration order, so
   * the parameter order must stay in step with build's argument list.
   */
  private AutoValue_DashboardDataRenmeren(Long timestamp,
      Long maxWindStrengthAt,
      ImmutableList<WindHistoricItem> windHistoric,
      Integer gustStrength,
      Integer maxWindStrength,
      Integer windStrength,
      Integer gustAngle,
      Integer maxWindAngle,
      Integer windAngle) {
    this.timestamp = timestamp;
    this.maxWindStrengthAt = maxWindStrengthAt;
    this.windHistoric = windHistoric;
    this.gustStrength = gustStrength;
    this.maxWindStrength = maxWindStrength;
    this.windStrength = windStrength;
    this.gustAngle = gustAngle;
    this.maxWindAngle = maxWindAngle;
    this.windAngle = windAngle;
  }

  /**
   * The MapperProperty keys mix styles (time_utc, WindHistoric, max_wind_str), and each must keep
   * its exact spelling.
   */
  @Override
  @MapperProperty(a = "time_utc")
  public final Long timestamp() {
    return timestamp;
  }

  @Override
  @MapperProperty(a = "date_max_wind_str")
  public final Long maxWindStrengthAt() {
    return maxWindStrengthAt;
  }

  @Override
  @MapperProperty(a = "WindHistoric")
  public final ImmutableList<WindHistoricItem> windHistoric() {
    // Returns the same list instance stored at build time, not a copy.
    return windHistoric;
  }

  @Override
  @MapperProperty(a = "GustStrength")
  public final Integer gustStrength() {
    return gustStrength;
  }

  @Override
  @MapperProperty(a = "max_wind_str")
  public final Integer maxWindStrength() {
    return maxWindStrength;
  }

  @Override
  @MapperProperty(a = "WindStrength")
  public final Integer windStrength() {
    return windStrength;
  }

  @Override
  @MapperProperty(a = "GustAngle")
  public final Integer gustAngle() {
    return gustAngle;
  }

  @Override
  @MapperProperty(a = "max_wind_angle")
  public final Integer maxWindAngle() {
    return maxWindAngle;
  }

  @Override
  @MapperProperty(a = "WindAngle")
  public final Integer windAngle() {
    return windAngle;
  }

  @Override
  public final String toString() {
    // The history list prints through ImmutableList.toString, so a long history makes a long
    // string.
    return "DashboardDataRenmeren{"
        + "timestamp=" + timestamp() + ", "
        + "maxWindStrengthAt=" + maxWindStrengthAt() + ", "
        + "windHistoric=" + windHistoric() + ", "
        + "gustStrength=" + gustStrength() + ", "
        + "maxWindStrength=" + maxWindStrength() + ", "
        + "windStrength=" + windStrength() + ", "
        + "gustAngle=" + gustAngle() + ", "
        + "maxWindAngle=" + maxWindAngle() + ", "
        + "windAngle=" + windAngle()
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    // The identity check skips the nine field comparisons when o is this same object.
    if (o == this) {
      return true;
    }
    // Accepts any DashboardDataRenmeren, not only this class, so an instance can equal another
    // subclass whose accessors return the same values.
    if (o instanceof DashboardDataRenmeren) {
      DashboardDataRenmeren that = (DashboardDataRenmeren) o;
      // windHistoric compares through List.equals, element by element and in order, so the same
      // items in a different order make the two values unequal.
      return ((this.timestamp() == null) ? (that.timestamp() == null) : this.timestamp().equals(that.timestamp()))
           && ((this.maxWindStrengthAt() == null) ? (that.maxWindStrengthAt() == null) : this.maxWindStrengthAt().equals(that.maxWindStrengthAt()))
           && ((this.windHistoric() == null) ? (that.windHistoric() == null) : this.windHistoric().equals(that.windHistoric()))
           && ((this.gustStrength() == null) ? (that.gustStrength() == null) : this.gustStrength().equals(that.gustStrength()))
           && ((this.maxWindStrength() == null) ? (that.maxWindStrength() == null) : this.maxWindStrength().equals(that.maxWindStrength()))
           && ((this.windStrength() == null) ? (that.windStrength() == null) : this.windStrength().equals(that.windStrength()))
           && ((this.gustAngle() == null) ? (that.gustAngle() == null) : this.gustAngle().equals(that.gustAngle()))
           && ((this.maxWindAngle() == null) ? (that.maxWindAngle() == null) : this.maxWindAngle().equals(that.maxWindAngle()))
           && ((this.windAngle() == null) ? (that.windAngle() == null) : this.windAngle().equals(that.windAngle()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme over nine fields, with 0 for each null.
    // windHistoric contributes List.hashCode, which depends on every item's hash and on their
    // order. With every field null, h is just 1 multiplied by 1000003 nine times with int
    // wraparound.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp() == null) ? 0 : this.timestamp().hashCode();
    h *= 1000003;
    h ^= (maxWindStrengthAt() == null) ? 0 : this.maxWindStrengthAt().hashCode();
    h *= 1000003;
    h ^= (windHistoric() == null) ? 0 : this.windHistoric().hashCode();
    h *= 1000003;
    h ^= (gustStrength() == null) ? 0 : this.gustStrength().hashCode();
    h *= 1000003;
    h ^= (maxWindStrength() == null) ? 0 : this.maxWindStrength().hashCode();
    h *= 1000003;
    h ^= (windStrength() == null) ? 0 : this.windStrength().hashCode();
    h *= 1000003;
    h ^= (gustAngle() == null) ? 0 : this.gustAngle().hashCode();
    h *= 1000003;
    h ^= (maxWindAngle() == null) ? 0 : this.maxWindAngle().hashCode();
    h *= 1000003;
    h ^= (windAngle() == null) ? 0 : this.windAngle().hashCode();
    return h;
  }

  @Override
  public final DashboardDataRenmeren.Builder toBuilder() {
    // Seeds a new Builder from this value. The history list is shared by reference rather than
    // copied.
    return new Builder(this);
  }

  /**
   * Each setter overwrites its field and returns this for chaining. This builder exposes no
   * getters, and it finishes with build.
   */
  static final class Builder extends DashboardDataRenmeren.Builder {
    private Long timestamp;
    private Long maxWindStrengthAt;
    private ImmutableList<WindHistoricItem> windHistoric;
    private Integer gustStrength;
    private Integer maxWindStrength;
    private Integer windStrength;
    private Integer gustAngle;
    private Integer maxWindAngle;
    private Integer windAngle;
    /**
     * Every field starts null until its setter is called.
     */
    Builder() {
    }
    /**
     * Copies each accessor result; windHistoric keeps the very same list reference.
     */
    Builder(DashboardDataRenmeren source) {
      this.timestamp = source.timestamp();
      this.maxWindStrengthAt = source.maxWindStrengthAt();
      this.windHistoric = source.windHistoric();
      this.gustStrength = source.gustStrength();
      this.maxWindStrength = source.maxWindStrength();
      this.windStrength = source.windStrength();
      this.gustAngle = source.gustAngle();
      this.maxWindAngle = source.maxWindAngle();
      this.windAngle = source.windAngle();
    }
    @Override
    public final DashboardDataRenmeren.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder maxWindStrengthAt(Long maxWindStrengthAt) {
      this.maxWindStrengthAt = maxWindStrengthAt;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder windHistoric(ImmutableList<WindHistoricItem> windHistoric) {
      this.windHistoric = windHistoric;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder gustStrength(Integer gustStrength) {
      this.gustStrength = gustStrength;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder maxWindStrength(Integer maxWindStrength) {
      this.maxWindStrength = maxWindStrength;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder windStrength(Integer windStrength) {
      this.windStrength = windStrength;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder gustAngle(Integer gustAngle) {
      this.gustAngle = gustAngle;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder maxWindAngle(Integer maxWindAngle) {
      this.maxWindAngle = maxWindAngle;
      return this;
    }
    @Override
    public final DashboardDataRenmeren.Builder windAngle(Integer windAngle) {
      this.windAngle = windAngle;
      return this;
    }
    @Override
    public final DashboardDataRenmeren build() {
      return new AutoValue_DashboardDataRenmeren(
          this.timestamp,
          this.maxWindStrengthAt,
          this.windHistoric,
          this.gustStrength,
          this.maxWindStrength,
          this.windStrength,
          this.gustAngle,
          this.maxWindAngle,
          this.windAngle);
    }
  }

}
