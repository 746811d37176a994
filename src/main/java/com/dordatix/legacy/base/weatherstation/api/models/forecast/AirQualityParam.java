/*
 * Names the air quality index kind, CAQI or AQI, with Unknown for anything else, and converts
 * between the label text and the constants for the mapper. The label serves as both the mapped
 * value and toString(). getAirQualityIntegerValue compares labels to pick a branch, then turns the
 * kind and a numeric source type into one of the NAAirQType codes.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * Api.Model.AirQualityParam.
 */
public enum AirQualityParam {
  /**
   * CAQI.
   */
  Caqi("CAQI"),
  /**
   * AQI.
   */
  Aqi("AQI"),
  /**
   * Unknown.
   */
  Unknown("");

  private final String label;

  AirQualityParam(String label) {
    this.label = label;
  }

  /**
   * From value.
   */
  @MapperCreator
  public static AirQualityParam fromValue(String label) {
    // Matches labels ignoring case, so "aqi" gives Aqi. An empty string matches Unknown's own
    // label, and null or any other text falls through to Unknown.
    for (AirQualityParam aWeatherStationAirQInfoMaxScaleValue :
        AirQualityParam.values()) {
      if (aWeatherStationAirQInfoMaxScaleValue.label.equalsIgnoreCase(label)) {
        return aWeatherStationAirQInfoMaxScaleValue;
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

  /**
   * types / enums used in API
   */
  public static final int NAAirQTypeAirNowAQI = 0;
  public static final int NAAirQTypeMACC = 1;
  public static final int NAAirQTypeCiteAir = 2;
  public static final int NAAirQTypeCasAQHI = 3;
  public static final int NAAirQTypeUnknown = 4;

  public final int getAirQualityIntegerValue(Integer sourceType) {

    // log message, built but not output
    new StringBuilder(":").append(label).append(" ,sourceType:").append(sourceType);

    int rv = AirQualityParam.NAAirQTypeUnknown;

    if (AirQualityParam.Caqi.toString().equals(label)) {
      rv = AirQualityParam.NAAirQTypeUnknown;
      // The switch unboxes sourceType, so a null Integer throws here. sourceType 0 gives 1 (MACC),
      // 1 gives 2 (CiteAir), and anything else keeps 4 (Unknown); Unknown itself skips both
      // branches and also returns 4.
      switch (sourceType) {
        case NAAirQTypeAirNowAQI:
          rv = AirQualityParam.NAAirQTypeMACC;
          break;
        case NAAirQTypeMACC:
          rv = AirQualityParam.NAAirQTypeCiteAir;
          break;
        default:
          break;
      }
    } else if (Aqi.toString().equals(label)) {
      // every source type maps to the AirNow AQI type
      switch (sourceType) {
        default:
          rv = AirQualityParam.NAAirQTypeAirNowAQI;
          break;
      }
    }
    return rv;
  }

}
