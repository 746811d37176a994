/*
 * Implements AirQualityDataItem as a final, immutable record of a type, value, constituent and
 * message, each of which may be null. The nested Builder gathers fields through chained setters
 * and build() passes them to the private constructor. toBuilder() starts a builder from an
 * existing item, which suits changing one field, such as the value, while keeping the rest.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

final class AutoValue_AirQualityDataItem extends AirQualityDataItem {

  private final AirQualityType type;

  private final Integer value;

  private final String constituent;

  private final String msg;

  private AutoValue_AirQualityDataItem(
      AirQualityType type,
      Integer value,
      String constituent,
      String msg) {
    this.type = type;
    this.value = value;
    this.constituent = constituent;
    this.msg = msg;
  }

  @Override
  public final AirQualityType type() {
    return type;
  }

  @Override
  public final Integer value() {
    return value;
  }

  @Override
  public final String constituent() {
    return constituent;
  }

  @Override
  public final String msg() {
    return msg;
  }

  @Override
  public final String toString() {
    return "AirQualityDataItem{"
        + "type=" + type
        + ", value=" + value
        + ", constituent=" + constituent
        + ", msg=" + msg
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AirQualityDataItem) {
      AirQualityDataItem that = (AirQualityDataItem) o;
      // Works against any AirQualityDataItem through its accessors. The type constants compare by
      // identity, as enums do, and value by Integer.equals, so two separately boxed 5s still
      // match.
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
          && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
          && ((this.constituent == null) ? (that.constituent() == null) : this.constituent.equals(that.constituent()))
          && ((this.msg == null) ? (that.msg() == null) : this.msg.equals(that.msg()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field goes in after a multiply by 1000003, so the same four values in another order
    // give a different hash; null contributes 0 and overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (constituent == null) ? 0 : this.constituent.hashCode();
    h *= 1000003;
    h ^= (msg == null) ? 0 : this.msg.hashCode();
    return h;
  }

  @Override
  public final AirQualityDataItem.Builder toBuilder() {
    return new AutoValue_AirQualityDataItem.Builder(this);
  }

  static final class Builder extends AirQualityDataItem.Builder {

    private AirQualityType type;

    private Integer value;

    private String constituent;

    private String msg;

    Builder() {
    }

    /**
     * Reads every field through the given item's accessors, so it works from any implementation,
     * not only this class.
     */
    private Builder(AirQualityDataItem source) {
      this.type = source.type();
      this.value = source.value();
      this.constituent = source.constituent();
      this.msg = source.msg();
    }

    @Override
    public final AirQualityDataItem.Builder type(AirQualityType type) {
      this.type = type;
      return this;
    }

    @Override
    public final AirQualityDataItem.Builder value(Integer value) {
      this.value = value;
      return this;
    }

    @Override
    public final AirQualityDataItem.Builder constituent(String constituent) {
      this.constituent = constituent;
      return this;
    }

    @Override
    public final AirQualityDataItem.Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    /**
     * Performs no checks, so an item built without any setter calls has all four fields null.
     */
    @Override
    public final AirQualityDataItem build() {
      return new AutoValue_AirQualityDataItem(
          this.type,
          this.value,
          this.constituent,
          this.msg);
    }
  }
}
