/*
 * Concrete immutable ForecastDay holding a required timestamp and nine optional values, with
 * value-based equals, hashCode and toString and a builder. Each getter and the setter of the same
 * name use one shared field even though the field names differ from the accessor names.
 * dayTimestamp is required: setTimestamp rejects null, build refuses to run without it, and equals
 * and hashCode dereference it directly.
 */
package com.dordatix.android.forecast.model;

import util.StringBuilderUtils;

public final class AutoValue_ForecastDay extends ForecastDay {

  public final Long dayTimestamp;

  /**
   * sun backs the MaxTemperature getter and setter. Likewise, rain backs MinTemperature, uv
   * Humidity, windGust Cloudiness, windAngle Pressure, temperatureMin Wind, temperatureMax Rain,
   * symbolNight Icon and symbolDay Description.
   */
  public final Float sun;

  public final Float rain;

  public final Float uv;

  public final Float windGust;

  public final Float windAngle;

  public final Float temperatureMin;

  public final Float temperatureMax;

  public final String symbolNight;

  public final String symbolDay;

  public AutoValue_ForecastDay(
      Long dayTimestamp,
      Float sun,
      Float rain,
      Float uv,
      Float windGust,
      Float windAngle,
      Float temperatureMin,
      Float temperatureMax,
      String symbolNight,
      String symbolDay) {
    this.dayTimestamp = dayTimestamp;
    this.sun = sun;
    this.rain = rain;
    this.uv = uv;
    this.windGust = windGust;
    this.windAngle = windAngle;
    this.temperatureMin = temperatureMin;
    this.temperatureMax = temperatureMax;
    this.symbolNight = symbolNight;
    this.symbolDay = symbolDay;
  }

  @Override
  public Long getTimestamp() {
    return dayTimestamp;
  }

  @Override
  public Float getMaxTemperature() {
    return sun;
  }

  @Override
  public Float getMinTemperature() {
    return rain;
  }

  @Override
  public Float getHumidity() {
    return uv;
  }

  @Override
  public Float getCloudiness() {
    return windGust;
  }

  @Override
  public Float getPressure() {
    return windAngle;
  }

  @Override
  public Float getWind() {
    return temperatureMin;
  }

  @Override
  public Float getRain() {
    return temperatureMax;
  }

  @Override
  public String getIcon() {
    return symbolNight;
  }

  @Override
  public String getDescription() {
    return symbolDay;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastDay) {
      ForecastDay that = (ForecastDay) o;
      // Compares against any ForecastDay, pairing each field with the getter that returns it.
      // dayTimestamp is compared without a null check. The Float fields use Float.equals, so NaN
      // matches NaN but 0.0f does not match -0.0f.
      return (this.dayTimestamp.equals(that.getTimestamp()))
           && (this.sun == null ? that.getMaxTemperature() == null : this.sun.equals(that.getMaxTemperature()))
           && (this.rain == null ? that.getMinTemperature() == null : this.rain.equals(that.getMinTemperature()))
           && (this.uv == null ? that.getHumidity() == null : this.uv.equals(that.getHumidity()))
           && (this.windGust == null ? that.getCloudiness() == null : this.windGust.equals(that.getCloudiness()))
           && (this.windAngle == null ? that.getPressure() == null : this.windAngle.equals(that.getPressure()))
           && (this.temperatureMin == null ? that.getWind() == null : this.temperatureMin.equals(that.getWind()))
           && (this.temperatureMax == null ? that.getRain() == null : this.temperatureMax.equals(that.getRain()))
           && (this.symbolNight == null ? that.getIcon() == null : this.symbolNight.equals(that.getIcon()))
           && (this.symbolDay == null ? that.getDescription() == null : this.symbolDay.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // dayTimestamp is hashed without a null check, while each of the nine others adds 0 when null.
    // Ten multiply-by-1000003-then-XOR rounds run in field order, with int overflow wrapping.
    h ^= this.dayTimestamp.hashCode();
    h *= 1000003;
    h ^= (sun == null) ? 0 : this.sun.hashCode();
    h *= 1000003;
    h ^= (rain == null) ? 0 : this.rain.hashCode();
    h *= 1000003;
    h ^= (uv == null) ? 0 : this.uv.hashCode();
    h *= 1000003;
    h ^= (windGust == null) ? 0 : this.windGust.hashCode();
    h *= 1000003;
    h ^= (windAngle == null) ? 0 : this.windAngle.hashCode();
    h *= 1000003;
    h ^= (temperatureMin == null) ? 0 : this.temperatureMin.hashCode();
    h *= 1000003;
    h ^= (temperatureMax == null) ? 0 : this.temperatureMax.hashCode();
    h *= 1000003;
    h ^= (symbolNight == null) ? 0 : this.symbolNight.hashCode();
    h *= 1000003;
    h ^= (symbolDay == null) ? 0 : this.symbolDay.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Earlier fields are appended in declaration order under their field names. The final value
    // and the closing brace go to StringBuilderUtils.appendAndBuild along with the builder.
    return StringBuilderUtils.appendAndBuild(new StringBuilder("ForecastDay{dayTimestamp=").append(dayTimestamp)
        .append(", sun=").append(sun)
        .append(", rain=").append(rain)
        .append(", uv=").append(uv)
        .append(", windGust=").append(windGust)
        .append(", windAngle=").append(windAngle)
        .append(", temperatureMin=").append(temperatureMin)
        .append(", temperatureMax=").append(temperatureMax)
        .append(", symbolNight=").append(symbolNight)
        .append(", symbolDay="), symbolDay, "}");
  }

  public static final class AutoValueForecastDayBuilder extends ForecastDay.ForecastDayBuilder {
    public Long dayTimestamp;
    public Float sun;
    public Float rain;
    public Float uv;
    public Float windGust;
    public Float windAngle;
    public Float temperatureMin;
    public Float temperatureMax;
    public String symbolNight;
    public String symbolDay;

    @Override
    public AutoValueForecastDayBuilder setTimestamp(Long timestamp) {
      // Refused at once. A timestamp that is never set is caught later by build.
      if (timestamp == null) {
        throw new NullPointerException("Null dayTimestamp");
      }
      this.dayTimestamp = timestamp;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setDescription(String description) {
      // The optional setters store null as given; only setTimestamp validates its argument.
      this.symbolDay = description;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setIcon(String icon) {
      this.symbolNight = icon;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setMaxTemperature(Float sun) {
      this.sun = sun;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setMinTemperature(Float rain) {
      this.rain = rain;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setRain(Float temperatureMax) {
      this.temperatureMax = temperatureMax;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setWind(Float temperatureMin) {
      this.temperatureMin = temperatureMin;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setHumidity(Float uv) {
      this.uv = uv;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setCloudiness(Float windGust) {
      this.windGust = windGust;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setPressure(Float windAngle) {
      this.windAngle = windAngle;
      return this;
    }

    @Override
    public ForecastDay build() {
      // Catches a builder whose setTimestamp was never called, which the setter's own check cannot
      // do. The other nine fields may stay null.
      if (this.dayTimestamp == null) {
        throw new java.lang.IllegalStateException(
            "Missing required properties:" + " dayTimestamp");
      }
      // Arguments go in constructor order. Seven are Float and two are String, so a swapped pair
      // would still compile and silently exchange values.
      return new AutoValue_ForecastDay(
          this.dayTimestamp,
          this.sun,
          this.rain,
          this.uv,
          this.windGust,
          this.windAngle,
          this.temperatureMin,
          this.temperatureMax,
          this.symbolNight,
          this.symbolDay);
    }
  }

}
