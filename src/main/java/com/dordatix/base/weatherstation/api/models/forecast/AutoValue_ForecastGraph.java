/*
 * Stores a forecast graph as three lists of ForecastGraphItem points, set once at construction.
 * The lists are filled through the nested Builder reached from ForecastGraph.builder() or
 * toBuilder(). equals and hashCode combine all three lists with null allowed, and toString prints
 * each list in its own format.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_ForecastGraph extends ForecastGraph {

  private final ImmutableList<ForecastGraphItem> rain;
  private final ImmutableList<ForecastGraphItem> rainProbability;
  private final ImmutableList<ForecastGraphItem> temperature;

  private AutoValue_ForecastGraph(
      ImmutableList<ForecastGraphItem> rain,
      ImmutableList<ForecastGraphItem> rainProbability,
      ImmutableList<ForecastGraphItem> temperature) {
    // The lists are kept by reference. Because ImmutableList contents cannot change, the builder
    // that supplied them cannot alter this object afterwards.
    this.rain = rain;
    this.rainProbability = rainProbability;
    this.temperature = temperature;
  }

  @MapperProperty(a = "rain")
  @Override
  public final ImmutableList<ForecastGraphItem> rain() {
    return rain;
  }

  @MapperProperty(a = "rain_proba")
  @Override
  public final ImmutableList<ForecastGraphItem> rainProbability() {
    return rainProbability;
  }

  @MapperProperty(a = "temperature")
  @Override
  public final ImmutableList<ForecastGraphItem> temperature() {
    return temperature;
  }

  @Override
  public final String toString() {
    return "ForecastGraph{"
        + "rain=" + rain + ", "
        + "rainProbability=" + rainProbability + ", "
        + "temperature=" + temperature
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastGraph) {
      ForecastGraph that = (ForecastGraph) o;
      // List equality is element-by-element in order, so the same points in a different order make
      // two graphs unequal. A null list matches only another null list.
      return ((this.rain == null) ? (that.rain() == null) : this.rain.equals(that.rain()))
          && ((this.rainProbability == null) ? (that.rainProbability() == null) : this.rainProbability.equals(that.rainProbability()))
          && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same fold as the day model: multiply by 1000003, then XOR in each list's hash in
    // the order rain, rainProbability, temperature, using 0 for null. Starting from 1, the first
    // step always gives 1000003 before rain is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= (rain == null) ? 0 : this.rain.hashCode();
    h *= 1000003;
    h ^= (rainProbability == null) ? 0 : this.rainProbability.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : this.temperature.hashCode();
    return h;
  }

  @Override
  public final ForecastGraph.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends ForecastGraph.Builder {
    private ImmutableList<ForecastGraphItem> rain;
    private ImmutableList<ForecastGraphItem> rainProbability;
    private ImmutableList<ForecastGraphItem> temperature;
    Builder() {
    }
    /**
     * Copies the list references from the source. Since the lists are immutable, the new builder
     * and the source share them without either being able to change their contents.
     */
    Builder(ForecastGraph source) {
      this.rain = source.rain();
      this.rainProbability = source.rainProbability();
      this.temperature = source.temperature();
    }
    @Override
    public final ForecastGraph.Builder rain(ImmutableList<ForecastGraphItem> rain) {
      this.rain = rain;
      return this;
    }
    @Override
    public final ForecastGraph.Builder rainProbability(ImmutableList<ForecastGraphItem> rainProbability) {
      this.rainProbability = rainProbability;
      return this;
    }
    @Override
    public final ForecastGraph.Builder temperature(ImmutableList<ForecastGraphItem> temperature) {
      this.temperature = temperature;
      return this;
    }
    /**
     * No field is required, so an empty builder yields a graph whose three lists are null rather
     * than empty.
     */
    @Override
    public final ForecastGraph build() {
      return new AutoValue_ForecastGraph(
          this.rain,
          this.rainProbability,
          this.temperature);
    }
  }
}
