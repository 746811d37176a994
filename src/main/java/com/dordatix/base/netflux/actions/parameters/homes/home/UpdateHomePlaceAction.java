/*
 * Per-home action carrying a location: latitude and longitude are required, and the longer
 * constructor adds optional altitude, place names, time zone and two flags.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import java.util.TimeZone;

public class UpdateHomePlaceAction extends BaseHomeAction {
  /**
   * Primitive floats set by both constructors, so they are never null.
   */
  private float lat;
  private float lon;

  /**
   * This and the fields below stay null when the three-argument constructor is used.
   */
  private Float altitude;

  private Boolean safe;
  private String country;
  private String city;
  private String countryName;
  private String description;
  private TimeZone timeZone;
  private Boolean improveLocation;

  /**
   * Sets only lat and lon; every other getter then returns null.
   */
  public UpdateHomePlaceAction(String homeId, float lat, float lon) {
    super(homeId);
    this.lat = lat;
    this.lon = lon;
  }

  /**
   * Stores each argument as given, nulls included; passing null for timeZone, for example, makes
   * getTimeZone return null.
   */
  public UpdateHomePlaceAction(String homeId, float lat, float lon, Float altitude,
                               Boolean safe, String country, String city,
                               String countryName, String description,
                               TimeZone timeZone, Boolean improveLocation) {
    super(homeId);
    this.lat = lat;
    this.lon = lon;
    this.altitude = altitude;
    this.safe = safe;
    this.country = country;
    this.city = city;
    this.countryName = countryName;
    this.description = description;
    this.timeZone = timeZone;
    this.improveLocation = improveLocation;
  }

  public float getLat() {
    return lat;
  }

  public float getLon() {
    return lon;
  }

  public Float getAltitude() {
    return altitude;
  }

  /**
   * May return null; unboxing the result directly into a boolean throws NullPointerException.
   */
  public Boolean getSafe() {
    return safe;
  }

  public String getCountry() {
    return country;
  }

  public String getCity() {
    return city;
  }

  public String getCountryName() {
    return countryName;
  }

  public String getDescription() {
    return description;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public Boolean getImproveLocation() {
    return improveLocation;
  }
}
