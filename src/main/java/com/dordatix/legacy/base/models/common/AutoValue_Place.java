/*
 * Immutable concrete Place that holds seven nullable values in final fields and is built through
 * its nested Builder. Builder.build() goes through the package-private constructor with a trailing
 * byte, which forwards to the private one. toBuilder() copies the current values into a new
 * Builder for edited copies. equals() and hashCode() cover all seven values. equals() accepts any
 * Place by reading its accessors, so a different Place subclass with the same values compares
 * equal from this side.
 */
package com.dordatix.legacy.base.models.common;

import com.dordatix.utils.mapper.MapperProperty;

import java.util.TimeZone;

final class AutoValue_Place extends Place
{
  private final Integer altitudeValue;
  private final String cityName;
  private final String countryCodeValue;
  private final String geoIpCityName;
  private final Boolean improvedLocationFlag;
  private final Location locationValue;
  private final TimeZone timeZoneValue;

  /**
   * Stores references as given, with no null checks, so every value may be null.
   */
  private AutoValue_Place(
      Integer altitude,
      String city,
      String countryCode,
      String geoIpCity,
      Boolean improvedLocation,
      Location location,
      TimeZone timeZone)
  {
    this.altitudeValue = altitude;
    this.cityName = city;
    this.countryCodeValue = countryCode;
    this.geoIpCityName = geoIpCity;
    this.improvedLocationFlag = improvedLocation;
    this.locationValue = location;
    this.timeZoneValue = timeZone;
  }

  @MapperProperty(a="altitude")
  @Override public Integer altitude()
  {
    return altitudeValue;
  }

  @MapperProperty(a="city")
  @Override public String city()
  {
    return cityName;
  }

  @MapperProperty(a="country")
  @Override public String countryCode()
  {
    return countryCodeValue;
  }

  @MapperProperty(a="geoip_city")
  @Override public String geoIpCity()
  {
    return geoIpCityName;
  }

  @MapperProperty(a="improveLocProposed")
  @Override public Boolean improvedLocationProposed()
  {
    return improvedLocationFlag;
  }

  @MapperProperty(a="location")
  @Override public Location location()
  {
    return locationValue;
  }

  @MapperProperty(a="timezone")
  @Override public TimeZone timeZone()
  {
    return timeZoneValue;
  }

  /**
   * Null values print as the text null, for example Place{altitude=null, city=Paris, ...}.
   */
  @Override public String toString()
  {
    return "Place{"
        + "altitude=" + altitudeValue + ", "
        + "city=" + cityName + ", "
        + "countryCode=" + countryCodeValue + ", "
        + "geoIpCity=" + geoIpCityName + ", "
        + "improvedLocationProposed=" + improvedLocationFlag + ", "
        + "location=" + locationValue + ", "
        + "timeZone=" + timeZoneValue
        + "}";
  }

  @Override public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (o instanceof Place)
    {
      Place that = (Place) o;
      // Each value is compared null-safely: two nulls match, a null against a non-null fails, and
      // otherwise equals() decides. The other side is read through its accessors, not its fields.
      return ((this.altitudeValue == null) ? (that.altitude() == null) : this.altitudeValue.equals(that.altitude()))
          && ((this.cityName == null) ? (that.city() == null) : this.cityName.equals(that.city()))
          && ((this.countryCodeValue == null) ? (that.countryCode() == null) : this.countryCodeValue.equals(that.countryCode()))
          && ((this.geoIpCityName == null) ? (that.geoIpCity() == null) : this.geoIpCityName.equals(that.geoIpCity()))
          && ((this.improvedLocationFlag == null) ? (that.improvedLocationProposed() == null) : this.improvedLocationFlag.equals(that.improvedLocationProposed()))
          && ((this.locationValue == null) ? (that.location() == null) : this.locationValue.equals(that.location()))
          && ((this.timeZoneValue == null) ? (that.timeZone() == null) : this.timeZoneValue.equals(that.timeZone()));
    }
    // Any non-Place, including null, is unequal.
    return false;
  }

  @Override public int hashCode()
  {
    // Multiplies by 1000003, then XORs in each value's hash in declaration order, with null
    // counting as 0; int overflow wraps silently. With altitude 5, the first step gives 1 *
    // 1000003 = 1000003, and 1000003 ^ 5 = 1000006, because the low bits 011 and 101 XOR to 110.
    int h = 1;
    h *= 1000003;
    h ^= (altitudeValue == null) ? 0 : this.altitudeValue.hashCode();
    h *= 1000003;
    h ^= (cityName == null) ? 0 : this.cityName.hashCode();
    h *= 1000003;
    h ^= (countryCodeValue == null) ? 0 : this.countryCodeValue.hashCode();
    h *= 1000003;
    h ^= (geoIpCityName == null) ? 0 : this.geoIpCityName.hashCode();
    h *= 1000003;
    h ^= (improvedLocationFlag == null) ? 0 : this.improvedLocationFlag.hashCode();
    h *= 1000003;
    h ^= (locationValue == null) ? 0 : this.locationValue.hashCode();
    h *= 1000003;
    h ^= (timeZoneValue == null) ? 0 : this.timeZoneValue.hashCode();
    return h;
  }

  /**
   * Returns a Builder pre-filled with this object's seven values. Setters on it never change this
   * instance, whose fields are final.
   */
  @Override public Place.Builder toBuilder()
  {
    return new AutoValue_Place.Builder(this);
  }

    /**
     * The trailing byte only gives this constructor a signature distinct from the private one;
     * build() passes 0 and the value is ignored.
     */
    AutoValue_Place(
        Integer altitude,
        String city,
        String countryCode,
        String geoIpCity,
        Boolean improvedLocation,
        Location location,
        TimeZone timeZone,
                    byte possibly_unused_matching_AutoValue)
    {
      this(altitude, city, countryCode, geoIpCity, improvedLocation, location, timeZone);
    }

  /**
   * Mutable staging area in which every field starts null; any value left unset stays null in the
   * built Place.
   */
  static final class Builder extends Place.Builder
  {
    private Integer altitudeValue;
    private String cityName;
    private String countryCodeValue;
    private String geoIpCityName;
    private Boolean improvedLocationFlag;
    private Location locationValue;
    private TimeZone timeZoneValue;

    Builder() {}

    /**
     * Reads the source through its accessors, so any Place implementation can seed a builder.
     */
    private Builder(Place source)
    {
      this.altitudeValue = source.altitude();
      this.cityName = source.city();
      this.countryCodeValue = source.countryCode();
      this.geoIpCityName = source.geoIpCity();
      this.improvedLocationFlag = source.improvedLocationProposed();
      this.locationValue = source.location();
      this.timeZoneValue = source.timeZone();
    }

    /**
     * Each setter overwrites the previous value, accepts null, and returns this builder for
     * chaining.
     */
    @Override
    public Place.Builder altitude(Integer altitude)
    {
      this.altitudeValue = altitude;
      return this;
    }

    @Override
    public Place.Builder city(String city)
    {
      this.cityName = city;
      return this;
    }

    @Override
    public Place.Builder countryCode(String countryCode)
    {
      this.countryCodeValue = countryCode;
      return this;
    }

    @Override
    public Place.Builder geoIpCity(String geoIpCity)
    {
      this.geoIpCityName = geoIpCity;
      return this;
    }

    @Override
    public Place.Builder improvedLocationProposed(Boolean improvedLocation)
    {
      this.improvedLocationFlag = improvedLocation;
      return this;
    }

    @Override
    public Place.Builder location(Location location)
    {
      this.locationValue = location;
      return this;
    }

    @Override
    public Place.Builder timeZone(TimeZone timeZone)
    {
      this.timeZoneValue = timeZone;
      return this;
    }

    @Override
    public Place build()
    {
      // No field is required or validated, so build() on a fresh builder yields a Place with all
      // seven values null. Repeated calls produce separate, equal instances.
      return new AutoValue_Place(
          this.altitudeValue,
          this.cityName,
          this.countryCodeValue,
          this.geoIpCityName,
          this.improvedLocationFlag,
          this.locationValue,
          this.timeZoneValue,
            (byte) 0);
    }
  }

}
