/*
 * One point of a graph, a timestamp paired with a value, with equality by content and a small
 * builder. The ARRAY shape together with the two indexes lays a point out as a two-element array
 * with the timestamp first.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperFormat(shape = MapperFormat.Shape.ARRAY)
public class ForecastGraphItem implements Serializable {

  /**
   * Protected and non-final, unlike the other models here, so the public no-arg constructor can
   * leave them null for later filling. Every other method reads them through the accessors.
   */
  @MapperProperty(index = 0)
  protected Long timestamp;

  @MapperProperty(index = 1)
  protected Float value;

  public ForecastGraphItem() {
    super();
  }

  ForecastGraphItem(Long timestamp, Float value) {
    super();
    this.timestamp = timestamp;
    this.value = value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Long timestamp() {
    return timestamp;
  }

  public Float value() {
    return value;
  }

  @Override
  public String toString() {
    return "ForecastGraphItem{"
        + "timestamp=" + timestamp() + ", "
        + "value=" + value()
        + "}";
  }

  /**
   * Goes through the accessors on both sides and accepts any ForecastGraphItem subclass.
   * Float.equals treats NaN as equal to NaN.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastGraphItem) {
      ForecastGraphItem that = (ForecastGraphItem) o;
      return ((this.timestamp() == null) ? (that.timestamp() == null) : this.timestamp().equals(that.timestamp()))
          && ((this.value() == null) ? (that.value() == null) : this.value().equals(that.value()));
    }
    return false;
  }

  /**
   * Worked example with both fields null: h goes 1, then 1 × 1000003 = 1000003, XOR 0, then
   * 1000003 × 1000003 = 1000006000009. That wraps to the int -721379959, and after XOR 0 it is the
   * result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (timestamp() == null) ? 0 : this.timestamp().hashCode();
    h *= 1000003;
    h ^= (value() == null) ? 0 : this.value().hashCode();
    return h;
  }

  public Builder toBuilder() {
    return new Builder(this);
  }

  public final static class Builder {

    private Long timestamp;

    private Float value;

    Builder() {
    }

    Builder(ForecastGraphItem source) {
      this.timestamp = source.timestamp();
      this.value = source.value();
    }

    public final Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public final Builder value(Float value) {
      this.value = value;
      return this;
    }

    /**
     * Passes through the package-private two-argument constructor, and each call returns a new
     * item.
     */
    public final ForecastGraphItem build() {
      return new ForecastGraphItem(this.timestamp, this.value);
    }
  }
}
