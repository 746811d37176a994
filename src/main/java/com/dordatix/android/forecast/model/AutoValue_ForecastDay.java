package com.dordatix.android.forecast.model;

import util.StringBuilderUtils;

/**
 * Value class for ForecastDay. Only dayTimestamp is required; every other field may be null.
 */
public final class AutoValue_ForecastDay extends ForecastDay {

  public final Long dayTimestamp;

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
  public Float getSun() {
    return sun;
  }

  @Override
  public Float getRain() {
    return rain;
  }

  @Override
  public Float getUv() {
    return uv;
  }

  @Override
  public Float getWindGust() {
    return windGust;
  }

  @Override
  public Float getWindAngle() {
    return windAngle;
  }

  @Override
  public Float getTemperatureMin() {
    return temperatureMin;
  }

  @Override
  public Float getTemperatureMax() {
    return temperatureMax;
  }

  @Override
  public String getSymbolNight() {
    return symbolNight;
  }

  @Override
  public String getSymbolDay() {
    return symbolDay;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastDay) {
      ForecastDay that = (ForecastDay) o;
      // dayTimestamp is compared without a null check because the builder never allows it to be
      // null. Float fields compare by bit pattern, so NaN values count as equal.
      return (this.dayTimestamp.equals(that.getTimestamp()))
           && (this.sun == null ? that.getSun() == null : this.sun.equals(that.getSun()))
           && (this.rain == null ? that.getRain() == null : this.rain.equals(that.getRain()))
           && (this.uv == null ? that.getUv() == null : this.uv.equals(that.getUv()))
           && (this.windGust == null ? that.getWindGust() == null : this.windGust.equals(that.getWindGust()))
           && (this.windAngle == null ? that.getWindAngle() == null : this.windAngle.equals(that.getWindAngle()))
           && (this.temperatureMin == null ? that.getTemperatureMin() == null : this.temperatureMin.equals(that.getTemperatureMin()))
           && (this.temperatureMax == null ? that.getTemperatureMax() == null : this.temperatureMax.equals(that.getTemperatureMax()))
           && (this.symbolNight == null ? that.getSymbolNight() == null : this.symbolNight.equals(that.getSymbolNight()))
           && (this.symbolDay == null ? that.getSymbolDay() == null : this.symbolDay.equals(that.getSymbolDay()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same field order as equals. dayTimestamp is hashed without a null check under the same
    // builder rule.
    int h = 1;
    h *= 1000003;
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

    /**
     * Null throws at once; a timestamp that is never set fails in build().
     */
    @Override
    public AutoValueForecastDayBuilder setTimestamp(Long timestamp) {
      if (timestamp == null) {
        throw new NullPointerException("Null dayTimestamp");
      }
      this.dayTimestamp = timestamp;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setDescription(String description) {
      this.symbolDay = description;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setIcon(String icon) {
      this.symbolNight = icon;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setSun(Float sun) {
      this.sun = sun;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setRain(Float rain) {
      this.rain = rain;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setTemperatureMax(Float temperatureMax) {
      this.temperatureMax = temperatureMax;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setTemperatureMin(Float temperatureMin) {
      this.temperatureMin = temperatureMin;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setUv(Float uv) {
      this.uv = uv;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setWindGust(Float windGust) {
      this.windGust = windGust;
      return this;
    }

    @Override
    public AutoValueForecastDayBuilder setWindAngle(Float windAngle) {
      this.windAngle = windAngle;
      return this;
    }

    @Override
    public ForecastDay build() {
      // dayTimestamp is the only property checked; a day with every other field null still builds.
      if (this.dayTimestamp == null) {
        throw new java.lang.IllegalStateException(
            "Missing required properties:" + " dayTimestamp");
      }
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
