/*
 * Describes one air quality report as an immutable value: two integer scale fields, the index
 * kind, the data source, a reporting area name, two URL strings and a nested AirQualityData block.
 * Instances come only through the abstract Builder. builder() returns an empty
 * AutoValue_AirQuality.Builder, and toBuilder() starts one from an existing report so single
 * fields can be changed and rebuilt. Each MapperProperty pairs an accessor or builder setter with
 * its key in the mapped data, and data() is the one value without such a key. The class-level
 * MapperDeserialize names AirQualityDeserializer, while the sibling models name their own builder
 * there.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.weatherstation.api.impl.AirQualityDeserializer;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * Api/Model/AirQuality.
 */
@MapperDeserialize(
    a = AirQualityDeserializer.class
)
public abstract class AirQuality implements Serializable {

  public static AirQuality.Builder builder() {
    return new AutoValue_AirQuality.Builder();
  }

  /**
   * @return maxscale
   */
  @MapperProperty(
    a = "maxscale"
  )
  public abstract Integer maxScale();

  /**
   * @return maxgauge
   */
  @MapperProperty(
    a = "maxgauge"
  )
  public abstract Integer maxGauge();

  /**
   * @return paramName
   */
  @MapperProperty(
    a = "paramName"
  )
  public abstract AirQualityParam paramName();

  /**
   * @return source
   */
  @MapperProperty(
    a = "source"
  )
  public abstract AirQualitySource source();

  /**
   * @return reportingArea
   */
  @MapperProperty(
    a = "reportingArea"
  )
  public abstract String reportingArea();

  /**
   * @return hash_url
   */
  @MapperProperty(
    a = "hash_url"
  )
  public abstract String hashUrl();

  /**
   * @return airq_url
   */
  @MapperProperty(
    a = "airq_url"
  )
  public abstract String airqUrl();

  /**
   * @return air quality data
   */
  public abstract AirQualityData data();

  /**
   * Returns a new builder preloaded with every field of this report; setting fields on it does not
   * alter this instance.
   */
  public abstract AirQuality.Builder toBuilder();

  @JsonPOJOBuilder(
      withPrefix = ""
  )
  public abstract static class Builder {

    @MapperProperty(
      a = "maxscale"
    )
    public abstract Builder maxScale(Integer maxScale);

    @MapperProperty(
      a = "maxgauge"
    )
    public abstract Builder maxGauge(Integer maxGauge);

    @MapperProperty(
      a = "paramName"
    )
    public abstract Builder paramName(AirQualityParam paramName);

    @MapperProperty(
      a = "source"
    )
    public abstract Builder source(AirQualitySource source);

    @MapperProperty(
      a = "reportingArea"
    )
    public abstract Builder reportingArea(String reportingArea);

    @MapperProperty(
      a = "hash_url"
    )
    public abstract Builder hashUrl(String hash_url);

    @MapperProperty(
      a = "airq_url"
    )
    public abstract Builder airqUrl(String airq_url);

    public abstract Builder data(AirQualityData data);

    public abstract AirQuality build();
  }
}
