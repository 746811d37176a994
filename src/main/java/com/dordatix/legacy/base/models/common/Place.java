/*
 * Abstract, serializable description of a place, implemented by AutoValue_Place. Instances are
 * built through builder() or toBuilder(). The nested Builder declares one chaining setter per
 * accessor, each carrying the same MapperProperty key as that accessor.
 */
package com.dordatix.legacy.base.models.common;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;
import java.util.TimeZone;

@MapperDeserialize(d = AutoValue_Place.Builder.class)
public abstract class Place implements Serializable
{
  /**
   * Altitude of the place
   */
  @MapperProperty(a = "altitude")
  public abstract Integer altitude();
  /**
   * City name
   */
  @MapperProperty(a = "city")
  public abstract String city();
  /**
   * Country code
   */
  @MapperProperty(a = "country")
  public abstract String countryCode();
  /**
   * City name as given by the geo-IP lookup
   */
  @MapperProperty(a = "geoip_city")
  public abstract String geoIpCity();
  /**
   * Whether an improved location was proposed
   */
  @MapperProperty(a = "improveLocProposed")
  public abstract Boolean improvedLocationProposed();
  /**
   * An array [ longitude, latitude ] specifying the location
   */
  @MapperProperty(a = "location")
  public abstract Location location();
  /**
   * Time zone of the location
   */
  @MapperProperty(a = "timezone")
  public abstract TimeZone timeZone();

  /**
   * Returns a builder seeded with this instance's values, for making an edited copy.
   */
  public abstract Builder toBuilder();

  /**
   * Every call returns a new, empty builder whose values all start as null.
   */
  public static Builder builder()
  {
    return new AutoValue_Place.Builder();
  }

  /**
   * withPrefix = "" tells Jackson the setters have no prefix, so a property such as city is set by
   * the method city(...).
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder
  {
    @MapperProperty(a = "altitude")
    public abstract Builder altitude(Integer altitude);

    @MapperProperty(a = "city")
    public abstract Builder city(String city);

    @MapperProperty(a = "country")
    public abstract Builder countryCode(String countryCode);

    @MapperProperty(a = "geoip_city")
    public abstract Builder geoIpCity(String geoIpCity);

    @MapperProperty(a = "improveLocProposed")
    public abstract Builder improvedLocationProposed(Boolean improvedLocation);

    @MapperProperty(a = "location")
    public abstract Builder location(Location location);

    @MapperProperty(a = "timezone")
    public abstract Builder timeZone(TimeZone timeZone);

    /**
     * Unset values come through as null, since no value is required.
     */
    public abstract Place build();
  }
}
