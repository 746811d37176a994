/*
 * Names the provider of an air quality report and maps its lower-case label, such as epa_forecast,
 * to a constant and back for the mapper. Unrecognised text becomes Unknown. getIntegerValue turns
 * the constant into one of the SourceType codes 0 to 4, in declaration order, by comparing labels;
 * this works because every constant has a distinct label.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * Api.Model.AirQualitySource.
 */
public enum AirQualitySource {
  /**
   * Macc.
   */
  Macc("macc"),
  /**
   * CiteAir.
   */
  CiteAir("citeair"),
  /**
   * EpaForecast.
   */
  EpaForecast("epa_forecast"),
  /**
   * EpaObserved.
   */
  EpaObserved("epa_observed"),
  /*
   * Unknown
   */
  Unknown("");

  private final String label;

  AirQualitySource(String label) {
    this.label = label;
  }

  /**
   * From type.
   */
  @MapperCreator
  public static AirQualitySource fromValue(String label) {
    // Matches labels ignoring case, so "EPA_Observed" gives EpaObserved. Null or unmatched text
    // returns Unknown, and so does the empty string, through Unknown's own label.
    for (AirQualitySource aWeatherStationAirQInfoMaxScaleValue : AirQualitySource.values()) {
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
  public static final int SourceTypeMACC = 0;
  public static final int SourceTypeCiteAir = 1;
  public static final int SourceTypeEPAForecast = 2;
  public static final int SourceTypeEPAObserved = 3;
  public static final int SourceTypeUnknown = 4;

  public final int getIntegerValue() {
    int rv;
    // Each branch compares this constant's label with a fixed constant's label. Unknown, whose
    // label matches none of the four, takes the else branch and returns 4.
    if (Macc.toString().equals(label)) {
      rv = AirQualitySource.SourceTypeMACC;
    } else if (CiteAir.toString().equals(label)) {
      rv = AirQualitySource.SourceTypeCiteAir;
    } else if (EpaForecast.toString().equals(label)) {
      rv = AirQualitySource.SourceTypeEPAForecast;
    } else if (EpaObserved.toString().equals(label)) {
      rv = AirQualitySource.SourceTypeEPAObserved;
    } else {
      rv = AirQualitySource.SourceTypeUnknown;
    }

    // log message, built but not output
    new StringBuilder("source:'").append(label).append("','").append(CiteAir).append("' ,rv:").append(rv);

    return rv;
  }
}
