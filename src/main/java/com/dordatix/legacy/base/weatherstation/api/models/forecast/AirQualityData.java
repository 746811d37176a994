/*
 * Holds the measured air quality series for one report: a start time read from the beg_time key
 * and an ordered, unmodifiable list of items. Unlike AirQuality, it names its own concrete builder
 * in MapperDeserialize, and the empty withPrefix lets Jackson match builder methods by bare
 * property names such as beginAt rather than withBeginAt.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * Air Quality data.
 */
@MapperDeserialize(
    d = AutoValue_AirQualityData.Builder.class
)
public abstract class AirQualityData implements Serializable {

  public static AirQualityData.Builder builder() {
    return new AutoValue_AirQualityData.Builder();
  }

  /**
   * @return beg_time
   */
  @MapperProperty(
    a = "beg_time"
  )
  public abstract Long beginAt();

  /**
   * @return List of {@link AirQualityDataItem}
   */
  public abstract ImmutableList<AirQualityDataItem> items();

  public abstract AirQualityData.Builder toBuilder();

  @JsonPOJOBuilder(
      withPrefix = ""
  )
  public abstract static class Builder {

    @MapperProperty(
      a = "beg_time"
    )
    public abstract Builder beginAt(Long beginAt);

    public abstract Builder items(ImmutableList<AirQualityDataItem> items);

    public abstract AirQualityData build();
  }
}
