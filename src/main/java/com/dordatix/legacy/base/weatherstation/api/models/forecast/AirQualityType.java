/*
 * Names the kind of index in a single air quality item, with labels such as bg_idx, road_idx and
 * 3p, and converts between those labels and constants for the mapper through fromValue and
 * value().
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * Api/Model/AirQualityType.
 */
public enum AirQualityType {

  /**
   * Bg idx.
   */
  Bg("bg_idx"),
  /**
   * Other idx.
   */
  Other("other_idx"),
  /**
   * Road idx.
   */
  Road("road_idx"),
  /**
   * Home.
   */
  Home("home"),
  /**
   * Three p.
   */
  ThreeP("3p"),
  /**
   * Unknown.
   */
  Unknown("");

  private final String label;

  AirQualityType(String label) {
    this.label = label;
  }

  /**
   * From type.
   */
  @MapperCreator
  public static AirQualityType fromValue(String label) {
    // Matching ignores case; null, unmatched text and the empty string all end at Unknown rather
    // than throwing.
    for (AirQualityType aWeatherStationAirQInfoType : AirQualityType.values()) {
      if (aWeatherStationAirQInfoType.label.equalsIgnoreCase(label)) {
        return aWeatherStationAirQInfoType;
      }
    }
    return Unknown;
  }

  /**
   * @return the value.
   */
  @MapperValue
  public final String value() {
    return label;
  }

  /**
   * @return (string) description.
   */
  @Override
  public final String toString() {
    return label;
  }
}
