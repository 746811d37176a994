/*
 * Immutable value holding seven sensor readings, each of which may be null. Instances come from
 * the public constructor, from SensorDataBuilder.build, or from toBuilder followed by build.
 * Equality, hashing and the string form all cover the same seven fields in the same order. Because
 * equals reads the other side through getters, an instance compares equal to any SensorData
 * subclass with matching readings.
 */
package com.dordatix.android.kit.weather.models;

import com.dordatix.android.kit.weather.models.sensors.Co2;
import com.dordatix.android.kit.weather.models.sensors.Humidity;
import com.dordatix.android.kit.weather.models.sensors.Noise;
import com.dordatix.android.kit.weather.models.sensors.Pressure;
import com.dordatix.android.kit.weather.models.sensors.Rain;
import com.dordatix.android.kit.weather.models.sensors.Temperature;
import com.dordatix.android.kit.weather.models.sensors.Wind;

public final class AutoValue_SensorData extends SensorData
{
  public final Temperature temperature;
  public final Humidity humidity;
  public final Pressure pressure;
  public final Noise noise;
  public final Co2 co2;
  public final Rain rain;
  public final Wind wind;

  /**
   * Stores the arguments as given, with no null checks; a null field is allowed everywhere below.
   */
  public AutoValue_SensorData(final Temperature temperature, final Humidity humidity, final Pressure pressure, final Noise noise, final Co2 co2, final Rain rain, final Wind wind)
  {
    this.temperature = temperature;
    this.humidity = humidity;
    this.pressure = pressure;
    this.noise = noise;
    this.co2 = co2;
    this.rain = rain;
    this.wind = wind;
  }

  @Override
  public final Temperature getTemperature()
  {
    return temperature;
  }

  @Override
  public final Humidity getHumidity()
  {
    return humidity;
  }

  @Override
  public final Pressure getPressure()
  {
    return pressure;
  }

  @Override
  public final Noise getNoise()
  {
    return noise;
  }

  @Override
  public final Co2 getCo2()
  {
    return co2;
  }

  @Override
  public final Rain getRain()
  {
    return rain;
  }

  @Override
  public final Wind getWind()
  {
    return wind;
  }

  @Override
  public final String toString()
  {
    return "SensorData{temperature=" + temperature + ", humidity=" + humidity + ", pressure=" + pressure + ", noise=" + noise + ", co2=" + co2 + ", rain=" + rain + ", wind=" + wind + "}";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    else if (o instanceof SensorData)
    {
      final SensorData that = (SensorData)o;
      // Each field is compared null-aware: two nulls match, and a null on only one side makes the
      // result false.
      return ((this.temperature == null ? that.getTemperature() == null : this.temperature.equals(that.getTemperature()))) &&
              ((this.humidity == null ? that.getHumidity() == null : this.humidity.equals(that.getHumidity()))) &&
              ((this.pressure == null ? that.getPressure() == null : this.pressure.equals(that.getPressure()))) &&
              ((this.noise == null ? that.getNoise() == null : this.noise.equals(that.getNoise()))) &&
              ((this.co2 == null ? that.getCo2() == null : this.co2.equals(that.getCo2()))) &&
              ((this.rain == null ? that.getRain() == null : this.rain.equals(that.getRain()))) &&
              ((this.wind == null ? that.getWind() == null : this.wind.equals(that.getWind())));
    }
    else
    {
      return false;
    }
  }

  @Override
  public final int hashCode()
  {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in that field's hash, with
    // null counting as 0; int overflow simply wraps. With every field null the result is 1000003
    // to the seventh power truncated to 32 bits. Equal objects always hash alike because equals
    // and this method use the same fields.
    int hash = 1;
    hash *= 1000003;
    hash ^= this.temperature == null ? 0 : this.temperature.hashCode();
    hash *= 1000003;
    hash ^= this.humidity == null ? 0 : this.humidity.hashCode();
    hash *= 1000003;
    hash ^= this.pressure == null ? 0 : this.pressure.hashCode();
    hash *= 1000003;
    hash ^= this.noise == null ? 0 : this.noise.hashCode();
    hash *= 1000003;
    hash ^= this.co2 == null ? 0 : this.co2.hashCode();
    hash *= 1000003;
    hash ^= this.rain == null ? 0 : this.rain.hashCode();
    hash *= 1000003;
    hash ^= this.wind == null ? 0 : this.wind.hashCode();
    return hash;
  }

  @Override
  public final AutoValue_SensorData.SensorDataBuilder toBuilder()
  {
    // Copies all seven current fields into a fresh builder, so changing the builder and building
    // yields a new instance and leaves this one unchanged.
    final AutoValue_SensorData.SensorDataBuilder builder = new AutoValue_SensorData.SensorDataBuilder();
    builder.temperature = temperature;
    builder.humidity = humidity;
    builder.pressure = pressure;
    builder.noise = noise;
    builder.co2 = co2;
    builder.rain = rain;
    builder.wind = wind;
    return builder;
  }

  public static final class SensorDataBuilder extends SensorData.SensorDataBuilderBase
  {
    public Temperature temperature;
    public Humidity humidity;
    public Pressure pressure;
    public Noise noise;
    public Co2 co2;
    public Rain rain;
    public Wind wind;

    /**
     * Checks nothing: any field left unset reaches the new instance as null.
     */
    public final SensorData build()
    {
      return new AutoValue_SensorData(this.temperature, this.humidity, this.pressure, this.noise, this.co2, this.rain, this.wind);
    }
  }
}
