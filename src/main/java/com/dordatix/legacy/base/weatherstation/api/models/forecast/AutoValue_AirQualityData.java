/*
 * Implements AirQualityData as a final, immutable pair of a start time and an item list, either of
 * which may be null. The nested Builder collects both and build() hands them to the private
 * constructor, while toBuilder() seeds a builder from an existing instance.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_AirQualityData extends AirQualityData {

  private final Long beginAt;

  private final ImmutableList<AirQualityDataItem> items;

  private AutoValue_AirQualityData(
      Long beginAt,
      ImmutableList<AirQualityDataItem> items) {
    this.beginAt = beginAt;
    this.items = items;
  }

  @Override
  @MapperProperty(
    a = "beg_time"
  )
  public final Long beginAt() {
    return beginAt;
  }

  @Override
  public final ImmutableList<AirQualityDataItem> items() {
    return items;
  }

  @Override
  public final String toString() {
    return "AirQualityData{"
        + "beginAt=" + beginAt
        + ", items=" + items
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AirQualityData) {
      AirQualityData that = (AirQualityData) o;
      // Compares through the other object's accessors, so any AirQualityData counts. The item
      // lists compare element by element in order, as ImmutableList equality does.
      return ((this.beginAt == null) ? (that.beginAt() == null) : this.beginAt.equals(that.beginAt()))
          && ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs each field's hash, or 0 for null; with both
    // fields null the result is 1000003 * 1000003 wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (beginAt == null) ? 0 : this.beginAt.hashCode();
    h *= 1000003;
    h ^= (items == null) ? 0 : this.items.hashCode();
    return h;
  }

  @Override
  public final AirQualityData.Builder toBuilder() {
    return new AutoValue_AirQualityData.Builder(this);
  }

  static final class Builder extends AirQualityData.Builder {

    private Long beginAt;

    private ImmutableList<AirQualityDataItem> items;

    Builder() {
    }

    private Builder(AirQualityData source) {
      this.beginAt = source.beginAt();
      // Shares the list reference rather than copying it, which leaves the source untouched
      // because an ImmutableList cannot be changed.
      this.items = source.items();
    }

    @Override
    public final AirQualityData.Builder beginAt(Long beginAt) {
      this.beginAt = beginAt;
      return this;
    }

    @Override
    public final AirQualityData.Builder items(ImmutableList<AirQualityDataItem> items) {
      this.items = items;
      return this;
    }

    @Override
    public final AirQualityData build() {
      return new AutoValue_AirQualityData(
          this.beginAt,
          this.items);
    }
  }
}
