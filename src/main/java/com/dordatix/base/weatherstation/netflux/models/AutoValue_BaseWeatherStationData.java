/*
 * An immutable pair holding a list of weather stations and a map of forecasts keyed by string,
 * plus the concrete builder behind BaseWeatherStationData.builder() and toBuilder(). Values are
 * only created through Builder.build(), which checks that both properties are non-null before
 * calling the private constructor. Equality and hashing depend only on the two properties, so two
 * instances holding equal lists and maps are interchangeable.
 */
package com.dordatix.base.weatherstation.netflux.models;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;

final class AutoValue_BaseWeatherStationData extends BaseWeatherStationData {

  private final ImmutableList<WeatherStation> weatherStations;

  private final ImmutableMap<String, Forecast> forecasts;

  /**
   * Rejects null for either property, so the getters below never return null and equals and
   * hashCode can dereference both fields without checks.
   */
  private AutoValue_BaseWeatherStationData(
      ImmutableList<WeatherStation> weatherStations,
      ImmutableMap<String, Forecast> forecasts) {
    if (weatherStations == null) {
      throw new NullPointerException("Null weatherStations");
    }
    this.weatherStations = weatherStations;
    if (forecasts == null) {
      throw new NullPointerException("Null forecasts");
    }
    this.forecasts = forecasts;
  }

  @Override
  public final ImmutableList<WeatherStation> getWeatherStations() {
    return weatherStations;
  }

  @Override
  public final ImmutableMap<String, Forecast> getForecasts() {
    return forecasts;
  }

  @Override
  public final String toString() {
    return "BaseWeatherStationData{"
        + "weatherStations=" + weatherStations
        + ", forecasts=" + forecasts
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BaseWeatherStationData, not only this class, and reads the other side through
    // its getters, so equality is decided by the list and map contents alone.
    if (o instanceof BaseWeatherStationData) {
      BaseWeatherStationData that = (BaseWeatherStationData) o;
      return (this.weatherStations.equals(that.getWeatherStations()))
           && (this.forecasts.equals(that.getForecasts()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the two hashes in declaration order: h = ((1 * 1000003) ^ listHash) * 1000003 ^
    // mapHash, all in wrapping int arithmetic. Swapping the order of the two properties would
    // change every hash value.
    int h = 1;
    h *= 1000003;
    h ^= this.weatherStations.hashCode();
    h *= 1000003;
    h ^= this.forecasts.hashCode();
    return h;
  }

  @Override
  public final BaseWeatherStationData.Builder toBuilder() {
    return new AutoValue_BaseWeatherStationData.Builder(this);
  }

  /**
   * Mutable holder that keeps nothing beyond the two property values. The superclass constructor
   * runs first and calls the setters below, so a fresh Builder already holds an empty list and an
   * empty map.
   */
  static final class Builder extends BaseWeatherStationData.Builder {
    private ImmutableList<WeatherStation> weatherStations;
    private ImmutableMap<String, Forecast> forecasts;
    Builder() {
    }
    /**
     * Copies the two references from an existing value, so toBuilder() followed by build() with no
     * setter calls yields an equal instance.
     */
    Builder(BaseWeatherStationData source) {
      this.weatherStations = source.getWeatherStations();
      this.forecasts = source.getForecasts();
    }
    @Override
    public final BaseWeatherStationData.Builder setWeatherStations(ImmutableList<WeatherStation> weatherStations) {
      this.weatherStations = weatherStations;
      return this;
    }
    @Override
    public final BaseWeatherStationData.Builder setForecasts(ImmutableMap<String, Forecast> forecasts) {
      this.forecasts = forecasts;
      return this;
    }
    @Override
    public final BaseWeatherStationData build() {
      // Collects the names of all null properties before failing, so setting both to null gives
      // "Missing required properties: weatherStations forecasts" rather than only the first name.
      String missing = "";
      if (this.weatherStations == null) {
        missing += " weatherStations";
      }
      if (this.forecasts == null) {
        missing += " forecasts";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BaseWeatherStationData(
          this.weatherStations,
          this.forecasts);
    }
  }

}
