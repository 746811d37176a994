/*
 * Concrete immutable ForecastGraphs holding six lists of ForecastMeasure, with value-based equals,
 * hashCode and toString and a builder. All six lists are required: each setter throws
 * NullPointerException on null, build throws IllegalStateException naming any still unset, and
 * equals and hashCode dereference every field without null checks.
 */
package com.dordatix.android.forecast.model;

import com.google.common.collect.ImmutableList;

public final class AutoValue_ForecastGraphs extends ForecastGraphs {

  /**
   * Fields back the graph accessors in declaration order. temperatures backs PrecipitationGraph,
   * rains TemperatureGraph, rainProbabilities HumidityGraph, wind SunshineGraph, humidity
   * WindGraph and symbols PressureGraph. Each setter writes the field that its same-named getter
   * reads.
   */
  public final ImmutableList<ForecastMeasure> temperatures;

  public final ImmutableList<ForecastMeasure> rains;

  public final ImmutableList<ForecastMeasure> rainProbabilities;

  public final ImmutableList<ForecastMeasure> wind;

  public final ImmutableList<ForecastMeasure> humidity;

  public final ImmutableList<ForecastMeasure> symbols;

  public AutoValue_ForecastGraphs(
      ImmutableList<ForecastMeasure> temperatures,
      ImmutableList<ForecastMeasure> rains,
      ImmutableList<ForecastMeasure> rainProbabilities,
      ImmutableList<ForecastMeasure> wind,
      ImmutableList<ForecastMeasure> humidity,
      ImmutableList<ForecastMeasure> symbols) {
    this.temperatures = temperatures;
    this.rains = rains;
    this.rainProbabilities = rainProbabilities;
    this.wind = wind;
    this.humidity = humidity;
    this.symbols = symbols;
  }

  @Override
  public ImmutableList<ForecastMeasure> getPrecipitationGraph() {
    return temperatures;
  }

  @Override
  public ImmutableList<ForecastMeasure> getTemperatureGraph() {
    return rains;
  }

  @Override
  public ImmutableList<ForecastMeasure> getHumidityGraph() {
    return rainProbabilities;
  }

  @Override
  public ImmutableList<ForecastMeasure> getSunshineGraph() {
    return wind;
  }

  @Override
  public ImmutableList<ForecastMeasure> getWindGraph() {
    return humidity;
  }

  @Override
  public ImmutableList<ForecastMeasure> getPressureGraph() {
    return symbols;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastGraphs) {
      ForecastGraphs that = (ForecastGraphs) o;
      // Matches any ForecastGraphs through its getters. List equality is element by element in
      // order, so the same measures in a different order are not equal.
      return (this.temperatures.equals(that.getPrecipitationGraph()))
           && (this.rains.equals(that.getTemperatureGraph()))
           && (this.rainProbabilities.equals(that.getHumidityGraph()))
           && (this.wind.equals(that.getSunshineGraph()))
           && (this.humidity.equals(that.getWindGraph()))
           && (this.symbols.equals(that.getPressureGraph()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Six rounds of multiplying by 1000003 and then XOR-ing, one per list in field order. A list's
    // hash depends on element order, so reordering a list usually changes the result.
    h ^= this.temperatures.hashCode();
    h *= 1000003;
    h ^= this.rains.hashCode();
    h *= 1000003;
    h ^= this.rainProbabilities.hashCode();
    h *= 1000003;
    h ^= this.wind.hashCode();
    h *= 1000003;
    h ^= this.humidity.hashCode();
    h *= 1000003;
    h ^= this.symbols.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Labels use field names, so the list returned by getPrecipitationGraph prints under
    // temperatures.
    return "ForecastGraphs{"
        + "temperatures=" + temperatures + ", "
        + "rains=" + rains + ", "
        + "rainProbabilities=" + rainProbabilities + ", "
        + "wind=" + wind + ", "
        + "humidity=" + humidity + ", "
        + "symbols=" + symbols
        + "}";
  }

  // Not for use; always throws.
  public AutoValue_ForecastGraphs() {
    throw new NullPointerException();
  }

  public static final class AutoValueForecastGraphsBuilder extends ForecastGraphs.ForecastGraphsBuilder {
    public ImmutableList<ForecastMeasure> temperatures;
    public ImmutableList<ForecastMeasure> rains;
    public ImmutableList<ForecastMeasure> rainProbabilities;
    public ImmutableList<ForecastMeasure> wind;
    public ImmutableList<ForecastMeasure> humidity;
    public ImmutableList<ForecastMeasure> symbols;

    @Override
    public AutoValueForecastGraphsBuilder setPrecipitationGraph(ImmutableList temperatures) {
      // Null is rejected on the spot with the field name in the message. The raw ImmutableList
      // parameter leaves element types unchecked at compile time.
      if (temperatures == null) {
        throw new NullPointerException("Null temperatures");
      }
      this.temperatures = temperatures;
      return this;
    }

    @Override
    public AutoValueForecastGraphsBuilder setTemperatureGraph(ImmutableList rains) {
      if (rains == null) {
        throw new NullPointerException("Null rains");
      }
      this.rains = rains;
      return this;
    }

    @Override
    public AutoValueForecastGraphsBuilder setHumidityGraph(ImmutableList rainProbabilities) {
      if (rainProbabilities == null) {
        throw new NullPointerException("Null rainProbabilities");
      }
      this.rainProbabilities = rainProbabilities;
      return this;
    }

    @Override
    public AutoValueForecastGraphsBuilder setSunshineGraph(ImmutableList wind) {
      if (wind == null) {
        throw new NullPointerException("Null wind");
      }
      this.wind = wind;
      return this;
    }

    @Override
    public AutoValueForecastGraphsBuilder setWindGraph(ImmutableList humidity) {
      if (humidity == null) {
        throw new NullPointerException("Null humidity");
      }
      this.humidity = humidity;
      return this;
    }

    @Override
    public AutoValueForecastGraphsBuilder setPressureGraph(ImmutableList symbols) {
      if (symbols == null) {
        throw new NullPointerException("Null symbols");
      }
      this.symbols = symbols;
      return this;
    }

    @Override
    public ForecastGraphs build() {
      // Catches setters that were never called, which the per-setter null checks cannot. Each
      // missing name is appended with a leading space in field order. With only temperatures and
      // rains set, the message is "Missing required properties: rainProbabilities wind humidity
      // symbols".
      if (this.temperatures == null
          || this.rains == null
          || this.rainProbabilities == null
          || this.wind == null
          || this.humidity == null
          || this.symbols == null) {
        StringBuilder missing = new StringBuilder();
        if (this.temperatures == null) {
          missing.append(" temperatures");
        }
        if (this.rains == null) {
          missing.append(" rains");
        }
        if (this.rainProbabilities == null) {
          missing.append(" rainProbabilities");
        }
        if (this.wind == null) {
          missing.append(" wind");
        }
        if (this.humidity == null) {
          missing.append(" humidity");
        }
        if (this.symbols == null) {
          missing.append(" symbols");
        }
        throw new java.lang.IllegalStateException(
            "Missing required properties:" + missing);
      }
      // All six arguments share one type, so their order must follow the constructor's parameters
      // exactly. A swap would compile and silently move lists between graphs.
      return new AutoValue_ForecastGraphs(
          this.temperatures,
          this.rains,
          this.rainProbabilities,
          this.wind,
          this.humidity,
          this.symbols);
    }
  }

}
