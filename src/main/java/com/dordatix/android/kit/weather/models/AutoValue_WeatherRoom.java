/*
 * Immutable room record with an id, name, room type, owning home id and the products in the room.
 * WeatherRoomBuilder gathers the values, and build creates the room only when all five are
 * non-null; otherwise it throws with a list of the missing ones. equals, hashCode and toString use
 * the same five fields, all treated as non-null.
 */
package com.dordatix.android.kit.weather.models;

import com.google.common.collect.ImmutableList;

import app.room.RoomType;

public final class AutoValue_WeatherRoom extends WeatherRoom
{
  public final String id;
  public final String name;
  public final RoomType roomType;
  public final String homeId;
  public final ImmutableList<WeatherModule> products;

  /**
   * Stores the values without checks; null fields passed in by calling this directly would make
   * equals and hashCode throw NullPointerException.
   */
  public AutoValue_WeatherRoom(final String id, final String name, final RoomType roomType, final String homeId, final ImmutableList<WeatherModule> products)
  {
    this.id = id;
    this.name = name;
    this.roomType = roomType;
    this.homeId = homeId;
    this.products = products;
  }

  // Not meant to be called; always throws.
  public AutoValue_WeatherRoom()
  {
    throw null;
  }

  @Override
  public final String getId()
  {
    return id;
  }

  @Override
  public final String getName()
  {
    return name;
  }

  @Override
  public final RoomType getRoomType()
  {
    return roomType;
  }

  @Override
  public final String getHomeId()
  {
    return homeId;
  }

  @Override
  public final ImmutableList<WeatherModule> getProducts()
  {
    return products;
  }

  @Override
  public final String toString()
  {
    return "WeatherRoom{id=" + id + ", name=" + name + ", roomType=" + roomType + ", homeId=" + homeId + ", products=" + products + "}";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    else if (o instanceof WeatherRoom)
    {
      final WeatherRoom that = (WeatherRoom)o;
      // Compares against any WeatherRoom through its getters; the product lists must hold equal
      // elements in the same order.
      return (this.id.equals(that.getId())) && (this.name.equals(that.getName())) && (this.roomType.equals(that.getRoomType())) && (this.homeId.equals(that.getHomeId())) && (this.products.equals(that.getProducts()));
    }
    else
    {
      return false;
    }
  }

  @Override
  public final int hashCode()
  {
    // Starts at 1 and, for each of the five fields in order, multiplies by 1000003 and XORs in the
    // field's hash, letting int overflow wrap.
    int hash = 1;
    hash *= 1000003;
    hash ^= this.id.hashCode();
    hash *= 1000003;
    hash ^= this.name.hashCode();
    hash *= 1000003;
    hash ^= this.roomType.hashCode();
    hash *= 1000003;
    hash ^= this.homeId.hashCode();
    hash *= 1000003;
    hash ^= this.products.hashCode();
    return hash;
  }

  public static final class WeatherRoomBuilder extends WeatherRoom.WeatherRoomBuilderBase
  {
    public String id;
    public String name;
    public RoomType roomType;
    public String homeId;
    public ImmutableList<WeatherModule> products;

    public final WeatherRoom build()
    {
      if (this.id != null && this.name != null && this.roomType != null && this.homeId != null && this.products != null)
      {
        return new AutoValue_WeatherRoom(this.id, this.name, this.roomType, this.homeId, this.products);
      }
      else
      {
        // Names every null field in declaration order, so a builder with only id, roomType and
        // products set fails with "Missing required properties: name homeId".
        final StringBuilder missing = new StringBuilder();
        if (this.id == null)
        {
          missing.append(" id");
        }

        if (this.name == null)
        {
          missing.append(" name");
        }

        if (this.roomType == null)
        {
          missing.append(" roomType");
        }

        if (this.homeId == null)
        {
          missing.append(" homeId");
        }

        if (this.products == null)
        {
          missing.append(" products");
        }

        throw new IllegalStateException("Missing required properties:" + missing);
      }
    }
  }
}
