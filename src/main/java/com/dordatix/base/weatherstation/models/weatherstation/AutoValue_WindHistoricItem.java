/*
 * Stores one wind sample as an immutable value: a timestamp, a strength and an angle. build()
 * feeds the builder's three fields to the private constructor, and toBuilder() does the reverse by
 * seeding a new builder from an existing item. equals, hashCode and toString each use the fields
 * in the order timestamp, strength, angle.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Immutable entry of the renmeren's wind history. Timestamp, strength and angle may each be
 * null.
 */
final class AutoValue_WindHistoricItem extends WindHistoricItem {

  /**
   * Boxed types keep an absent value as null rather than a 0 that would read as a real
   * measurement.
   */
  private final Long timestamp;
  private final Integer windStrength;
  private final Integer windAngle;

  /**
   * Strength and angle are both Integer and sit next to each other, so a swapped argument in
   * build() would compile and silently exchange them.
   */
  private AutoValue_WindHistoricItem(
      final Long timestamp,
      final Integer windStrength,
      final Integer windAngle) {
    this.timestamp = timestamp;
    this.windStrength = windStrength;
    this.windAngle = windAngle;
  }

  @MapperProperty(a = "time_utc")
  @Override
  public final Long timestamp() {
    return timestamp;
  }

  @MapperProperty(a = "WindStrength")
  @Override
  public final Integer windStrength() {
    return windStrength;
  }

  @MapperProperty(a = "WindAngle")
  @Override
  public final Integer windAngle() {
    return windAngle;
  }

  @Override
  public final String toString() {
    return "WindHistoricItem{"
        + "timestamp=" + timestamp + ", "
        + "windStrength=" + windStrength + ", "
        + "windAngle=" + windAngle
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any WindHistoricItem through its accessors, so matching fields make two
    // items equal whatever their class.
    if (o instanceof WindHistoricItem) {
      WindHistoricItem that = (WindHistoricItem) o;
      return (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp()))
          && (this.windStrength == null ? that.windStrength() == null : this.windStrength.equals(that.windStrength()))
          && (this.windAngle == null ? that.windAngle() == null : this.windAngle.equals(that.windAngle()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // With a null timestamp, h is 1000003 after the first multiply and stays so after XOR with 0.
    // Later multiplies wrap around in int.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h *= 1000003;
    h ^= (windStrength == null) ? 0 : windStrength.hashCode();
    h *= 1000003;
    h ^= (windAngle == null) ? 0 : windAngle.hashCode();
    return h;
  }

  @Override
  public final WindHistoricItem.Builder toBuilder() {
    // The returned builder is a separate copy, and changing it never alters this item.
    return new AutoValue_WindHistoricItem.Builder(this);
  }

  static final class Builder extends WindHistoricItem.Builder {
    private Long timestamp;
    private Integer windStrength;
    private Integer windAngle;

    Builder() {
    }

    /**
     * Copies through accessors, so any WindHistoricItem can seed the builder.
     */
    Builder(WindHistoricItem source) {
      this.timestamp = source.timestamp();
      this.windStrength = source.windStrength();
      this.windAngle = source.windAngle();
    }

    @Override
    public WindHistoricItem.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public WindHistoricItem.Builder windStrength(Integer windStrength) {
      this.windStrength = windStrength;
      return this;
    }

    @Override
    public WindHistoricItem.Builder windAngle(Integer windAngle) {
      this.windAngle = windAngle;
      return this;
    }

    @Override
    public WindHistoricItem build() {
      // No field is validated, so an item whose three values are all null can be built.
      return new AutoValue_WindHistoricItem(
          this.timestamp,
          this.windStrength,
          this.windAngle);
    }
  }

}
