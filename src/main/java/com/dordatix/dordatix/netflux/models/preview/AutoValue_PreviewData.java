/*
 * Immutable holder of one weather station, one PreviewForecast and one User for the preview
 * screen. Instances are made only through the nested Builder, because the constructor is private.
 * Equality and hashing look only at those three values, and null is accepted for each. toBuilder
 * copies the current values into a new Builder, so a changed copy can be built while this object
 * stays as it is.
 */
package com.dordatix.dordatix.netflux.models.preview;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

 final class AutoValue_PreviewData extends PreviewData {

  private final WeatherStationMain weatherStationPreview;
  private final PreviewForecast forecastPreview;
  private final User userPreview;

  /**
   * No field is checked here, so any of the three values may be null. build() passes them in the
   * same order as the parameters.
   */
  private AutoValue_PreviewData(
      WeatherStationMain weatherStationPreview,
      PreviewForecast forecastPreview,
      User userPreview) {
    this.weatherStationPreview = weatherStationPreview;
    this.forecastPreview = forecastPreview;
    this.userPreview = userPreview;
  }

  @Override
  public  WeatherStationMain getWeatherStationPreview() {
    return weatherStationPreview;
  }

  @Override
  public  PreviewForecast getForecastPreview() {
    return forecastPreview;
  }

  @Override
  public  User getUserPreview() {
    return userPreview;
  }

  @Override
  public String toString() {
    return "PreviewData{"
        + "weatherStationPreview=" + weatherStationPreview + ", "
        + "forecastPreview=" + forecastPreview + ", "
        + "userPreview=" + userPreview
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract PreviewData type, not this class, and the other side is
    // read through its getters, so any PreviewData with equal values counts as equal. A null
    // argument fails instanceof and falls through to false.
    if (o instanceof PreviewData) {
      PreviewData that = (PreviewData) o;
      return (this.weatherStationPreview == null ? that.getWeatherStationPreview() == null : this.weatherStationPreview.equals(that.getWeatherStationPreview()))
           && (this.forecastPreview == null ? that.getForecastPreview() == null : this.forecastPreview.equals(that.getForecastPreview()))
           && (this.userPreview == null ? that.getUserPreview() == null : this.userPreview.equals(that.getUserPreview()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing that field's hash, with
    // null counted as 0. Int overflow simply wraps. Because the multiplication comes between
    // fields, swapping two values changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (weatherStationPreview == null) ? 0 : this.weatherStationPreview.hashCode();
    h *= 1000003;
    h ^= (forecastPreview == null) ? 0 : this.forecastPreview.hashCode();
    h *= 1000003;
    h ^= (userPreview == null) ? 0 : this.userPreview.hashCode();
    return h;
  }

  @Override
  public PreviewData.Builder toBuilder() {
    return new Builder(this);
  }

   static final class Builder extends PreviewData.Builder {
    private WeatherStationMain weatherStationPreview;
    private PreviewForecast forecastPreview;
    private User userPreview;
    Builder() {
    }
    /**
     * Only the references are copied. Setters on the new Builder replace references and leave the
     * source object unchanged.
     */
    private Builder(PreviewData source) {
      this.weatherStationPreview = source.getWeatherStationPreview();
      this.forecastPreview = source.getForecastPreview();
      this.userPreview = source.getUserPreview();
    }

    @Override
    public PreviewData.Builder setWeatherStationPreview(WeatherStationMain weatherStationPreview) {
      this.weatherStationPreview = weatherStationPreview;
      return this;
    }

    @Override
    public PreviewData.Builder setForecastPreview(PreviewForecast forecastPreview) {
      this.forecastPreview = forecastPreview;
      return this;
    }

    @Override
    public PreviewData.Builder setUserPreview(User userPreview) {
      this.userPreview = userPreview;
      return this;
    }

    /**
     * Nothing checks that a setter was called, so any value never set is built as null.
     */
    @Override
    public PreviewData build() {
      return new AutoValue_PreviewData(
          this.weatherStationPreview,
          this.forecastPreview,
          this.userPreview);
    }
  }

}
