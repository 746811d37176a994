/*
 * Immutable value pairing a list of weather stations with a map of forecasts keyed by string, with
 * equality and hashing based on both fields. It also has a mutable Builder for making new values
 * or copying existing ones. The Builder setters reject null. build() names every property that is
 * still unset in one IllegalStateException. toBuilder() fills a new Builder from an existing
 * value, so a caller can change one property and build a fresh value.
 */
package com.dordatix.legacy.base.weatherstation.netflux.models;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

final class AutoValue_BaseWeatherStationData extends BaseWeatherStationData {

    private final ImmutableList<WeatherStation> weatherStations;
    private final ImmutableMap<String, Forecast> forecasts;

    /**
     * Only Builder.build() calls this, and only after checking that both values are non-null, so
     * neither field is ever null.
     */
    private AutoValue_BaseWeatherStationData(ImmutableList<WeatherStation> weatherStations, ImmutableMap<String, Forecast> forecasts) {
        this.weatherStations = weatherStations;
        this.forecasts = forecasts;
    }

    @Override
    public final ImmutableList<WeatherStation> weatherStations() {
        return this.weatherStations;
    }

    @Override
    public final ImmutableMap<String, Forecast> forecasts() {
        return this.forecasts;
    }

    @Override
    public final String toString() {
        return "BaseWeatherStationData{weatherStations=" + this.weatherStations + ", forecasts=" + this.forecasts + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BaseWeatherStationData) {
            BaseWeatherStationData that = (BaseWeatherStationData) o;
            // Reads the other side through its accessors, so any BaseWeatherStationData with an
            // equal list and an equal map compares equal to this one.
            if (this.weatherStations.equals(that.weatherStations()) && this.forecasts.equals(that.forecasts())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the constant 1000003; values that are equal under equals
        // hash the same because both use the same two fields.
        return ((this.weatherStations.hashCode() ^ 1000003) * 1000003) ^ this.forecasts.hashCode();
    }

    @Override
    public final Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData.Builder {
        private ImmutableList<WeatherStation> weatherStations;
        private ImmutableMap<String, Forecast> forecasts;

        /**
         * The superclass constructor runs first and calls the setters below with an empty list and
         * an empty map, so a fresh Builder already holds empty collections rather than nulls.
         */
        Builder() {
        }

        /**
         * The superclass constructor first stores empty defaults, and these two lines then
         * overwrite them with the source's values.
         */
        Builder(BaseWeatherStationData source) {
            this.weatherStations = source.weatherStations();
            this.forecasts = source.forecasts();
        }

        @Override
        public final com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData.Builder weatherStations(ImmutableList<WeatherStation> weatherStations) {
            if (weatherStations == null) {
                throw new NullPointerException("Null weatherStations");
            }
            this.weatherStations = weatherStations;
            return this;
        }

        @Override
        public final com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData.Builder forecasts(ImmutableMap<String, Forecast> forecasts) {
            if (forecasts == null) {
                throw new NullPointerException("Null forecasts");
            }
            this.forecasts = forecasts;
            return this;
        }

        @Override
        public final BaseWeatherStationData build() {
            // Each unset property adds its name with a leading space; if both were null the
            // message would read "Missing required properties: weatherStations forecasts".
            String missing = "";
            if (this.weatherStations == null) {
                missing = missing + " weatherStations";
            }
            if (this.forecasts == null) {
                missing = missing + " forecasts";
            }
            if (missing.isEmpty()) {
                return new AutoValue_BaseWeatherStationData(this.weatherStations, this.forecasts);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
