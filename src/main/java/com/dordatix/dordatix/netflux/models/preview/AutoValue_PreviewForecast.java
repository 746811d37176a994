/*
 * Immutable pair of a forecast station id and a Forecast, made only through the nested Builder.
 * Null is accepted for either value, and equality and hashing look only at those two values.
 * Unlike PreviewData, it has no toBuilder, so a changed copy must be built from scratch.
 */
package com.dordatix.dordatix.netflux.models.preview;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;

 final class AutoValue_PreviewForecast extends PreviewForecast {

  private final String forecastStationId;
  private final Forecast forecast;

  private AutoValue_PreviewForecast(
      String forecastStationId,
      Forecast forecast) {
    this.forecastStationId = forecastStationId;
    this.forecast = forecast;
  }

  @Override
  public  String getForecastStationId() {
    return forecastStationId;
  }

  @Override
  public  Forecast getForecast() {
    return forecast;
  }

  @Override
  public String toString() {
    return "PreviewForecast{"
        + "forecastStationId=" + forecastStationId + ", "
        + "forecast=" + forecast
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreviewForecast) {
      PreviewForecast that = (PreviewForecast) o;
      // Compares against any PreviewForecast through its getters. Two nulls in the same position
      // count as equal.
      return (this.forecastStationId == null ? that.getForecastStationId() == null : this.forecastStationId.equals(that.getForecastStationId()))
           && (this.forecast == null ? that.getForecast() == null : this.forecast.equals(that.getForecast()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as PreviewData: multiply by 1000003, then XOR the field hash, with 0 for null.
    int h = 1;
    h *= 1000003;
    h ^= (forecastStationId == null) ? 0 : this.forecastStationId.hashCode();
    h *= 1000003;
    h ^= (forecast == null) ? 0 : this.forecast.hashCode();
    return h;
  }

   static final class Builder extends PreviewForecast.Builder {
    private String forecastStationId;
    private Forecast forecast;
    Builder() {
    }
    @Override
    public PreviewForecast.Builder setForecastStationId(String forecastStationId) {
      this.forecastStationId = forecastStationId;
      return this;
    }

    @Override
    public PreviewForecast.Builder setForecast(Forecast forecast) {
      this.forecast = forecast;
      return this;
    }

    @Override
    public PreviewForecast build() {
      // Values that were never set are passed as null. No field is required.
      return new AutoValue_PreviewForecast(
          this.forecastStationId,
          this.forecast);
    }
  }

}
