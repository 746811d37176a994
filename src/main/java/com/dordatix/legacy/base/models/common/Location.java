/*
 * Holds an optional longitude and latitude as Float objects and compares them by value. equals and
 * hashCode agree because both treat null the same way and rely on Float's own equality and hash.
 */
package com.dordatix.legacy.base.models.common;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * A location is an array of two float number where [longitude, latitude]
 */
@MapperFormat(b= MapperFormat.Shape.ARRAY)
@JsonPropertyOrder(value={"longitude", "latitude"})
public class Location
{
  @MapperProperty(c = 0)
  protected Float longitudeValue;
  @MapperProperty(c = 1)
  protected Float latitudeValue;

  // Leaves both values null.
  public Location()
  {
  }

  public Location(Float longitude, Float latitude)
  {
    this.longitudeValue = longitude;
    this.latitudeValue = latitude;
  }

  public Float longitude()
  {
    return longitudeValue;
  }

  public Float latitude()
  {
    return latitudeValue;
  }

  @Override
  public String toString()
  {
    return "Location{" +
           "longitude=" + longitudeValue +
           ", latitude=" + latitudeValue +
           '}';
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == this) return true;
    if (o instanceof Location) {
      Location that = (Location) o;
      // Float.equals compares bit patterns, so 0.0f and -0.0f are unequal while two NaN values are
      // equal.
      return (this.longitudeValue == null ? that.longitude() == null : this.longitudeValue.equals(that.longitude())) &&
             (this.latitudeValue == null ? that.latitude() == null : this.latitudeValue.equals(that.latitude()));
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Uses the same multiply-and-XOR scheme as Place. With both values null, h is 1000003 squared,
    // which wraps in int arithmetic to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (longitudeValue == null) ? 0 : this.longitudeValue.hashCode();
    h *= 1000003;
    h ^= (latitudeValue == null) ? 0 : this.latitudeValue.hashCode();
    return h;
  }
}
