/*
 * Concrete AirQualityData that keeps the two lists in final fields and provides value-based
 * equals, hashCode and toString, plus a builder that assembles instances. Either field may be
 * null, and every comparison and hash step treats null as a distinct value.
 */
package com.dordatix.android.forecast.model;

import com.google.common.collect.ImmutableList;

public final class AutoValue_AirQualityData extends AirQualityData {

  public final ImmutableList<String> sources;

  public final ImmutableList<Pollutant> airQualityList;

  public AutoValue_AirQualityData(
    ImmutableList<String> sources,
    ImmutableList<Pollutant> airQualityList) {
    this.sources = sources;
    this.airQualityList = airQualityList;
  }

  @Override
  public ImmutableList<String> getSources() {
    return sources;
  }

  @Override
  public ImmutableList<Pollutant> getAirQualityList() {
    return airQualityList;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AirQualityData and compares through its getters, so a different subclass holding
    // equal lists compares equal.
    if (o instanceof AirQualityData) {
      AirQualityData that = (AirQualityData) o;
      return (this.sources == null ? that.getSources() == null : this.sources.equals(that.getSources()))
           && (this.airQualityList == null ? that.getAirQualityList() == null : this.airQualityList.equals(that.getAirQualityList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, and int overflow
    // wraps. With both fields null the result is 1000003 * 1000003 wrapped to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (sources == null) ? 0 : this.sources.hashCode();
    h *= 1000003;
    h ^= (airQualityList == null) ? 0 : this.airQualityList.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "AirQualityData{"
        + "sources=" + sources + ", "
        + "airQualityList=" + airQualityList
        + "}";
  }

  // Not for use; always throws.
  public AutoValue_AirQualityData() {
    throw new NullPointerException();
  }

  public static final class AutoValueAirQualityDataBuilder extends AirQualityDataBuilder {
    public ImmutableList<String> sources;
    public ImmutableList<Pollutant> airQualityList;

    @Override
    public AutoValueAirQualityDataBuilder setSources(ImmutableList sources) {
      this.sources = sources;
      return this;
    }

    @Override
    public AutoValueAirQualityDataBuilder setAirQualityList(ImmutableList airQualityList) {
      this.airQualityList = airQualityList;
      return this;
    }

    @Override
    public AirQualityData build() {
      // No field is checked, so a builder with nothing set yields an instance whose two lists are
      // both null.
      return new AutoValue_AirQualityData(
          this.sources,
          this.airQualityList);
    }
  }

}
