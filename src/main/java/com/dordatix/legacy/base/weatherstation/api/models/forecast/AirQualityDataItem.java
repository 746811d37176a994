/*
 * Carries one air quality reading: its index kind as an AirQualityType, an integer value, a
 * constituent name and a message text. No accessor or setter carries a MapperProperty key, and
 * with the empty withPrefix Jackson sees the builder's methods under their bare names type, value,
 * constituent and msg.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;

import java.io.Serializable;

/**
 * Air Quality data item.
 */
@MapperDeserialize(
    d = AutoValue_AirQualityDataItem.Builder.class
)
public abstract class AirQualityDataItem implements Serializable {

  public static AirQualityDataItem.Builder builder() {
    return new AutoValue_AirQualityDataItem.Builder();
  }

  /**
   * @return type of item
   */
  public abstract AirQualityType type();

  /**
   * @return value of the item
   */
  public abstract Integer value();

  /**
   * @return constituent
   */
  public abstract String constituent();

  /**
   * @return message of the item
   */
  public abstract String msg();

  public abstract AirQualityDataItem.Builder toBuilder();

  @JsonPOJOBuilder(
      withPrefix = ""
  )
  public abstract static class Builder {

    public abstract Builder type(AirQualityType type);

    public abstract Builder value(Integer value);

    public abstract Builder constituent(String constituent);

    public abstract Builder msg(String msg);

    public abstract AirQualityDataItem build();
  }
}
