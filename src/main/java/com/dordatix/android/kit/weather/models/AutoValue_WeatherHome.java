/*
 * Immutable description of a home: its id, optional name, read-only flag, stations, rooms,
 * configured and unconfigured products, time zone and optional coordinates. WeatherHomeBuilder
 * collects the values in public fields, and build creates the instance only when every required
 * one is present; otherwise it throws an exception listing the gaps. equals, hashCode and toString
 * all cover the same nine fields. Only name and coordinates are treated as nullable, so the other
 * seven must be non-null for those methods to work.
 */
package com.dordatix.android.kit.weather.models;

import androidx.annotation.Nullable;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

public final class AutoValue_WeatherHome extends WeatherHome
{
  public final String id;
  @Nullable
  public final String name;
  public final boolean readOnly;
  public final ImmutableList<WeatherStation> weatherStations;
  public final ImmutableList<WeatherRoom> rooms;
  public final ImmutableList<WeatherModule> products;
  public final ImmutableList<WeatherModule> unconfiguredProducts;
  public final TimeZone timeZone;
  @Nullable
  public final ImmutableList<Double> coordinates;

  /**
   * Performs no checks; the builder is what guarantees that the non-nullable fields are filled. An
   * instance built here with a null id, list or time zone will throw NullPointerException from
   * equals or hashCode.
   */
  public AutoValue_WeatherHome(final String id, @Nullable final String name, final boolean readOnly, final ImmutableList<WeatherStation> weatherStations, final ImmutableList<WeatherRoom> rooms, final ImmutableList<WeatherModule> products, final ImmutableList<WeatherModule> unconfiguredProducts, final TimeZone timeZone, @Nullable final ImmutableList<Double> coordinates)
  {
    this.id = id;
    this.name = name;
    this.readOnly = readOnly;
    this.weatherStations = weatherStations;
    this.rooms = rooms;
    this.products = products;
    this.unconfiguredProducts = unconfiguredProducts;
    this.timeZone = timeZone;
    this.coordinates = coordinates;
  }

  // Not meant to be called; always throws.
  public AutoValue_WeatherHome()
  {
    throw null;
  }

  @Override
  public final String getId()
  {
    return id;
  }

  @Override
  @Nullable
  public final String getName()
  {
    return name;
  }

  @Override
  public final boolean isReadOnly()
  {
    return readOnly;
  }

  @Override
  public final ImmutableList<WeatherStation> getWeatherStations()
  {
    return weatherStations;
  }

  @Override
  public final ImmutableList<WeatherRoom> getRooms()
  {
    return rooms;
  }

  @Override
  public final ImmutableList<WeatherModule> getProducts()
  {
    return products;
  }

  @Override
  public final ImmutableList<WeatherModule> getUnconfiguredProducts()
  {
    return unconfiguredProducts;
  }

  @Override
  public final TimeZone getTimeZone()
  {
    return timeZone;
  }

  @Override
  @Nullable
  public final ImmutableList<Double> getCoordinates()
  {
    return coordinates;
  }

  @Override
  public final String toString()
  {
    return "WeatherHome{id=" + id + ", name=" + name + ", isReadOnly=" + readOnly + ", weatherStations=" + weatherStations + ", rooms=" + rooms + ", products=" + products + ", unconfiguredProducts=" + unconfiguredProducts + ", timeZone=" + timeZone + ", coordinates=" + coordinates + "}";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    else if (o instanceof WeatherHome)
    {
      final WeatherHome that = (WeatherHome)o;
      // Non-nullable fields are compared directly, while name and coordinates use a null-aware
      // check where two nulls match. The lists are compared with their own equals, so the same
      // elements in a different order do not match.
      return (this.id.equals(that.getId())) && ((this.name == null ? that.getName() == null : this.name.equals(that.getName()))) && ((this.readOnly == that.isReadOnly())) && (this.weatherStations.equals(that.getWeatherStations())) && (this.rooms.equals(that.getRooms())) && (this.products.equals(that.getProducts())) && (this.unconfiguredProducts.equals(that.getUnconfiguredProducts())) && (this.timeZone.equals(that.getTimeZone())) && ((this.coordinates == null ? that.getCoordinates() == null : this.coordinates.equals(that.getCoordinates())));
    }
    else
    {
      return false;
    }
  }

  @Override
  public final int hashCode()
  {
    // Same multiply-by-1000003-then-XOR scheme over all nine fields in declaration order. readOnly
    // contributes 1231 when true and 1237 when false, the values Boolean.hashCode uses, and a null
    // name or coordinates contributes 0.
    int hash = 1;
    hash *= 1000003;
    hash ^= this.id.hashCode();
    hash *= 1000003;
    hash ^= this.name == null ? 0 : this.name.hashCode();
    hash *= 1000003;
    hash ^= this.readOnly ? 1231 : 1237;
    hash *= 1000003;
    hash ^= this.weatherStations.hashCode();
    hash *= 1000003;
    hash ^= this.rooms.hashCode();
    hash *= 1000003;
    hash ^= this.products.hashCode();
    hash *= 1000003;
    hash ^= this.unconfiguredProducts.hashCode();
    hash *= 1000003;
    hash ^= this.timeZone.hashCode();
    hash *= 1000003;
    hash ^= this.coordinates == null ? 0 : this.coordinates.hashCode();
    return hash;
  }

  public static final class WeatherHomeBuilder extends WeatherHome.WeatherHomeBuilderBase
  {
    public String id;
    public String name;
    /**
     * Defaults to false, but build still fails until the matching bit in setFlags is set, so false
     * must be given explicitly.
     */
    public boolean readOnly;
    public ImmutableList<WeatherStation> weatherStations;
    public ImmutableList<WeatherRoom> rooms;
    public ImmutableList<WeatherModule> products;
    public ImmutableList<WeatherModule> unconfiguredProducts;
    public TimeZone timeZone;
    public ImmutableList<Double> coordinates;
    // Bit 1 is set once readOnly has been given
    public byte setFlags;

    public final WeatherHome build()
    {
      // Requires setFlags to be exactly 1, meaning readOnly was given, plus all six required
      // references; name and coordinates may stay null.
      if (this.setFlags == 1 && this.id != null && this.weatherStations != null && this.rooms != null && this.products != null && this.unconfiguredProducts != null && this.timeZone != null)
      {
        return new AutoValue_WeatherHome(this.id, this.name, this.readOnly, this.weatherStations, this.rooms, this.products, this.unconfiguredProducts, this.timeZone, this.coordinates);
      }
      else
      {
        // Collects a space-separated list of what is missing, in declaration order; for example an
        // unset readOnly and a null timeZone give "Missing required properties: isReadOnly
        // timeZone".
        final StringBuilder missing = new StringBuilder();
        if (this.id == null)
        {
          missing.append(" id");
        }

        if ((this.setFlags & 1) == 0)
        {
          missing.append(" isReadOnly");
        }

        if (this.weatherStations == null)
        {
          missing.append(" weatherStations");
        }

        if (this.rooms == null)
        {
          missing.append(" rooms");
        }

        if (this.products == null)
        {
          missing.append(" products");
        }

        if (this.unconfiguredProducts == null)
        {
          missing.append(" unconfiguredProducts");
        }

        if (this.timeZone == null)
        {
          missing.append(" timeZone");
        }

        throw new IllegalStateException("Missing required properties:" + missing);
      }
    }
  }
}
