/*
 * Immutable implementation of Place with seven nullable final fields, accessors, value-based
 * equals and hashCode, and a text form. Instances come only from the nested Builder, obtained
 * either fresh through Place.builder() or from an existing place through toBuilder(). The mapper
 * keys on these accessors repeat those declared on Place, so the two must stay in step.
 */
package com.dordatix.base.models.common;

import com.dordatix.utils.mapper.MapperProperty;

import java.util.TimeZone;

final class AutoValue_Place extends Place {

  private final Integer altitude;

  private final String city;

  private final String countryCode;

  private final String geoIpCity;

  private final Boolean improvedLocationProposed;

  private final Location location;

  private final TimeZone timeZone;

  /**
   * Private, so Builder.build() is the only way in; no argument is checked, so any of the seven
   * fields may be null.
   */
  private AutoValue_Place(
      Integer altitude,
      String city,
      String countryCode,
      String geoIpCity,
      Boolean improvedLocationProposed,
      Location location,
      TimeZone timeZone) {
    this.altitude = altitude;
    this.city = city;
    this.countryCode = countryCode;
    this.geoIpCity = geoIpCity;
    this.improvedLocationProposed = improvedLocationProposed;
    this.location = location;
    this.timeZone = timeZone;
  }

  @MapperProperty(value = "altitude")
  @Override
  public final Integer altitude() {
    return altitude;
  }

  @MapperProperty(value = "city")
  @Override
  public final String city() {
    return city;
  }

  /**
   * The key is "country", not the accessor name, and geoip_city, improveLocProposed and timezone
   * differ from their accessors the same way, so renaming a method does not change the serialized
   * name.
   */
  @MapperProperty(value = "country")
  @Override
  public final String countryCode() {
    return countryCode;
  }

  @MapperProperty(value = "geoip_city")
  @Override
  public final String geoIpCity() {
    return geoIpCity;
  }

  @MapperProperty(value = "improveLocProposed")
  @Override
  public final Boolean improvedLocationProposed() {
    return improvedLocationProposed;
  }

  @MapperProperty(value = "location")
  @Override
  public final Location location() {
    return location;
  }

  @MapperProperty(value = "timezone")
  @Override
  public final TimeZone timeZone() {
    return timeZone;
  }

  /**
   * Labels use the Java field names rather than the mapper keys, e.g. countryCode=FR rather than
   * country=FR, and null fields print as null.
   */
  @Override
  public final String toString() {
    return "Place{"
        + "altitude=" + altitude + ", "
        + "city=" + city + ", "
        + "countryCode=" + countryCode + ", "
        + "geoIpCity=" + geoIpCity + ", "
        + "improvedLocationProposed=" + improvedLocationProposed + ", "
        + "location=" + location + ", "
        + "timeZone=" + timeZone
        + "}";
  }

  /**
   * Accepts any Place and reads it through its accessors, so a different Place subclass holding
   * the same seven values is equal. A field pair matches when both values are null or equals()
   * holds.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Place) {
      Place that = (Place) o;
      return ((this.altitude == null) ? (that.altitude() == null) : this.altitude.equals(that.altitude()))
          && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
          && ((this.countryCode == null) ? (that.countryCode() == null) : this.countryCode.equals(that.countryCode()))
          && ((this.geoIpCity == null) ? (that.geoIpCity() == null) : this.geoIpCity.equals(that.geoIpCity()))
          && ((this.improvedLocationProposed == null) ? (that.improvedLocationProposed() == null) : this.improvedLocationProposed.equals(that.improvedLocationProposed()))
          && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
          && ((this.timeZone == null) ? (that.timeZone() == null) : this.timeZone.equals(that.timeZone()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field's hash, using 0 for null. Int overflow wraps silently. Because equals reads the same
    // fields, equal places hash alike, so a field added here must be added there too.
    int h = 1;
    h *= 1000003;
    h ^= (altitude == null) ? 0 : this.altitude.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : this.countryCode.hashCode();
    h *= 1000003;
    h ^= (geoIpCity == null) ? 0 : this.geoIpCity.hashCode();
    h *= 1000003;
    h ^= (improvedLocationProposed == null) ? 0 : this.improvedLocationProposed.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : this.location.hashCode();
    h *= 1000003;
    h ^= (timeZone == null) ? 0 : this.timeZone.hashCode();
    return h;
  }

  @Override
  public final Place.Builder toBuilder() {
    // Returns a new builder preloaded with this place's values; the fields here are final, so
    // setting values on the builder leaves this instance unchanged.
    return new AutoValue_Place.Builder(this);
  }

  /**
   * Mutable counterpart holding the same seven fields; each setter stores its argument and returns
   * this, so calls can be chained.
   */
  static final class Builder extends Place.Builder {
    private Integer altitude;
    private String city;
    private String countryCode;
    private String geoIpCity;
    private Boolean improvedLocationProposed;
    private Location location;
    private TimeZone timeZone;
    Builder() {
    }
    /**
     * Copies through the source's accessors, so any Place implementation can seed a builder.
     */
    Builder(Place source) {
      this.altitude = source.altitude();
      this.city = source.city();
      this.countryCode = source.countryCode();
      this.geoIpCity = source.geoIpCity();
      this.improvedLocationProposed = source.improvedLocationProposed();
      this.location = source.location();
      this.timeZone = source.timeZone();
    }
    @Override
    public final Place.Builder altitude(Integer altitude) {
      this.altitude = altitude;
      return this;
    }
    @Override
    public final Place.Builder city(String city) {
      this.city = city;
      return this;
    }
    @Override
    public final Place.Builder countryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public final Place.Builder geoIpCity(String geoIpCity) {
      this.geoIpCity = geoIpCity;
      return this;
    }
    @Override
    public final Place.Builder improvedLocationProposed(Boolean improvedLocationProposed) {
      this.improvedLocationProposed = improvedLocationProposed;
      return this;
    }
    @Override
    public final Place.Builder location(Location location) {
      this.location = location;
      return this;
    }
    @Override
    public final Place.Builder timeZone(TimeZone timeZone) {
      this.timeZone = timeZone;
      return this;
    }
    /**
     * Each call creates a new instance from the builder's current fields, so the builder can be
     * reused, and later edits do not reach places already built.
     */
    @Override
    public final Place build() {
      return new AutoValue_Place(
          this.altitude,
          this.city,
          this.countryCode,
          this.geoIpCity,
          this.improvedLocationProposed,
          this.location,
          this.timeZone);
    }
  }

}
