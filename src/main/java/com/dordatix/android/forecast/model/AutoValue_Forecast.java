/*
 * Concrete immutable Forecast with eight final fields, getters that expose them under Forecast's
 * accessor names, value-based equals, hashCode and toString, and a builder. forecastId and
 * currentTemperature are required: their setters reject null, build refuses to run without them,
 * and equals and hashCode dereference both directly. A copy with one changed value is made by
 * calling toBuilder, then a setter, then build.
 */
package com.dordatix.android.forecast.model;

import com.google.common.collect.ImmutableList;

public final class AutoValue_Forecast extends Forecast {

    /**
     * Returned by getDeviceId and filled by setDeviceId. It is never null on instances made
     * through the builder.
     */
    public final String forecastId;
    public final Long lastAskAt;
    /**
     * Each accessor pair reads and writes a single field despite the differing names: lastAskAt
     * backs getTimestamp and setTimestamp, windGust backs getTimeZoneOffset and setTimeZoneOffset,
     * and currentSymbol backs getWeatherSymbol and setWeatherSymbol.
     */
    public final Integer windGust;
    public final String currentSymbol;
    public final Float currentTemperature;
    public final ForecastGraphs graphs;
    public final ImmutableList<ForecastDay> forecastDays;
    public final AirQualityData airQualityData;

    public AutoValue_Forecast(
            String forecastId,
            Long lastAskAt,
            Integer windGust,
            String currentSymbol,
            Float currentTemperature,
            ForecastGraphs graphs,
            ImmutableList<ForecastDay> forecastDays,
            AirQualityData airQualityData) {
        this.forecastId = forecastId;
        this.lastAskAt = lastAskAt;
        this.windGust = windGust;
        this.currentSymbol = currentSymbol;
        this.currentTemperature = currentTemperature;
        this.graphs = graphs;
        this.forecastDays = forecastDays;
        this.airQualityData = airQualityData;
    }

    @Override
    public String getDeviceId() {
        return forecastId;
    }

    @Override
    public Long getTimestamp() {
        return lastAskAt;
    }

    @Override
    public Integer getTimeZoneOffset() {
        return windGust;
    }

    @Override
    public String getWeatherSymbol() {
        return currentSymbol;
    }

    @Override
    public Float getTemperature() {
        return currentTemperature;
    }

    @Override
    public ForecastGraphs getGraphs() {
        return graphs;
    }

    @Override
    public ImmutableList<ForecastDay> getDays() {
        return forecastDays;
    }

    @Override
    public AirQualityData getAirQuality() {
        return airQualityData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Forecast) {
            Forecast that = (Forecast) o;
            // Compares against any Forecast through its getters. The two required fields are
            // compared without a null check. Float.equals compares bit patterns, so NaN matches
            // NaN while 0.0f and -0.0f differ.
            return (this.forecastId.equals(that.getDeviceId()))
                    && (this.lastAskAt == null ? that.getTimestamp() == null : this.lastAskAt.equals(that.getTimestamp()))
                    && (this.windGust == null ? that.getTimeZoneOffset() == null : this.windGust.equals(that.getTimeZoneOffset()))
                    && (this.currentSymbol == null ? that.getWeatherSymbol() == null : this.currentSymbol.equals(that.getWeatherSymbol()))
                    && (this.currentTemperature.equals(that.getTemperature()))
                    && (this.graphs == null ? that.getGraphs() == null : this.graphs.equals(that.getGraphs()))
                    && (this.forecastDays == null ? that.getDays() == null : this.forecastDays.equals(that.getDays()))
                    && (this.airQualityData == null ? that.getAirQuality() == null : this.airQualityData.equals(that.getAirQuality()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The two required fields are hashed directly, while each of the other six adds 0 when
        // null. Multiplying by 1000003 before each XOR makes a value's position in the sequence
        // affect the result.
        h ^= this.forecastId.hashCode();
        h *= 1000003;
        h ^= (lastAskAt == null) ? 0 : this.lastAskAt.hashCode();
        h *= 1000003;
        h ^= (windGust == null) ? 0 : this.windGust.hashCode();
        h *= 1000003;
        h ^= (currentSymbol == null) ? 0 : this.currentSymbol.hashCode();
        h *= 1000003;
        h ^= this.currentTemperature.hashCode();
        h *= 1000003;
        h ^= (graphs == null) ? 0 : this.graphs.hashCode();
        h *= 1000003;
        h ^= (forecastDays == null) ? 0 : this.forecastDays.hashCode();
        h *= 1000003;
        h ^= (airQualityData == null) ? 0 : this.airQualityData.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Labels use field names, not accessor names; for example, the getTimeZoneOffset value
        // prints as windGust.
        return "Forecast{"
                + "forecastId=" + forecastId + ", "
                + "lastAskAt=" + lastAskAt + ", "
                + "windGust=" + windGust + ", "
                + "currentSymbol=" + currentSymbol + ", "
                + "currentTemperature=" + currentTemperature + ", "
                + "graphs=" + graphs + ", "
                + "forecastDays=" + forecastDays + ", "
                + "airQualityData=" + airQualityData
                + "}";
    }

    @Override
    public AutoValueForecastBuilder toBuilder() {
        // Copies the eight references into a fresh builder, so lists and nested objects are
        // shared, not cloned. Later setter calls on the builder do not affect this instance.
        AutoValueForecastBuilder builder = new AutoValueForecastBuilder();
        builder.forecastId = this.forecastId;
        builder.lastAskAt = this.lastAskAt;
        builder.windGust = this.windGust;
        builder.currentSymbol = this.currentSymbol;
        builder.currentTemperature = this.currentTemperature;
        builder.graphs = this.graphs;
        builder.forecastDays = this.forecastDays;
        builder.airQualityData = this.airQualityData;
        return builder;
    }

    // Not for use; always throws.
    public AutoValue_Forecast() {
        throw new NullPointerException();
    }

    public static final class AutoValueForecastBuilder extends Forecast.Builder {
        public String forecastId;
        public Long lastAskAt;
        public Integer windGust;
        public String currentSymbol;
        public Float currentTemperature;
        public ForecastGraphs graphs;
        public ImmutableList<ForecastDay> forecastDays;
        public AirQualityData airQualityData;

        @Override
        public AutoValueForecastBuilder setDeviceId(String deviceId) {
            // Null is refused here at once. An id that is never set is caught later by build.
            if (deviceId == null) {
                throw new NullPointerException("Null forecastId");
            }
            this.forecastId = deviceId;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setTimestamp(Long timestamp) {
            // Optional field: null is stored as given, and equals, hashCode and toString all
            // accept it.
            this.lastAskAt = timestamp;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setTimeZoneOffset(Integer timeZoneOffset) {
            this.windGust = timeZoneOffset;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setWeatherSymbol(String weatherSymbol) {
            this.currentSymbol = weatherSymbol;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setTemperature(Float temperature) {
            // Null is refused immediately, like the id. A temperature that is never set is caught
            // by build.
            if (temperature == null) {
                throw new NullPointerException("Null currentTemperature");
            }
            this.currentTemperature = temperature;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setGraphs(ForecastGraphs graphs) {
            this.graphs = graphs;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setDays(ImmutableList days) {
            this.forecastDays = days;
            return this;
        }

        @Override
        public AutoValueForecastBuilder setAirQuality(AirQualityData airQuality) {
            this.airQualityData = airQuality;
            return this;
        }

        @Override
        public Forecast build() {
            // The message names each missing required property in field order. With neither set,
            // build throws IllegalStateException with "Missing required properties: forecastId
            // currentTemperature".
            if (this.forecastId == null
                    || this.currentTemperature == null) {
                StringBuilder missing = new StringBuilder();
                if (this.forecastId == null) {
                    missing.append(" forecastId");
                }
                if (this.currentTemperature == null) {
                    missing.append(" currentTemperature");
                }
                throw new IllegalStateException(
                        "Missing required properties:" + missing);
            }
            // Arguments are positional and must follow the constructor's parameter order.
            // forecastId and currentSymbol are both String, so swapping them would still compile.
            return new AutoValue_Forecast(
                    this.forecastId,
                    this.lastAskAt,
                    this.windGust,
                    this.currentSymbol,
                    this.currentTemperature,
                    this.graphs,
                    this.forecastDays,
                    this.airQualityData);
        }
    }

}
