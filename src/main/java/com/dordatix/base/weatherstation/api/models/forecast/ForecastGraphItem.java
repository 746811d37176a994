/*
 * Represents one graph point as a timestamp and a value, both nullable. Unlike the other models it
 * is a concrete class with a public no-argument constructor and protected fields, alongside a
 * builder for code that creates points directly. equals, hashCode and toString all read through
 * the accessors.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

// Mapped as a two-element array: [timestamp, value].
@MapperFormat(b = MapperFormat.Shape.ARRAY)
public class ForecastGraphItem implements Serializable {

  /**
   * The public constructor leaves these fields null. Within this class, only the private
   * constructor, reached through Builder.build(), assigns them.
   */
  @MapperProperty(c = 0)
  protected Long timestamp;
  @MapperProperty(c = 1)
  protected Float value;

  /**
   * Leaves both fields null. Apart from the builder, this is the only public way to create an
   * instance.
   */
  public ForecastGraphItem() {
  }

  private ForecastGraphItem(Long timestamp, Float value) {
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
   * Uses the accessors rather than the fields and accepts subclasses via instanceof. Neither the
   * class nor its accessors are final, so a subclass that overrides timestamp() or value() changes
   * what equality compares.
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

  @Override
  public int hashCode() {
    // Worked example with both fields null: h is 1000003 after the first step, then 1000003 *
    // 1000003 wrapped to int, which is -721379959, after the second.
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

  /**
   * Setters replace values without checks and return this. build() can be called with either field
   * unset, leaving that field null.
   */
  public static final class Builder {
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
    public final ForecastGraphItem build() {
      return new ForecastGraphItem(
          this.timestamp,
          this.value);
    }
  }
}
