/*
 * Abstract value type for weather station data: a station list plus forecasts by string key.
 * builder() returns the concrete Builder, and that Builder starts with an empty list and an empty
 * map, so build() with no setters called gives empty collections.
 */
package com.dordatix.legacy.base.weatherstation.netflux.models;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public abstract class BaseWeatherStationData {

    public static abstract class Builder {
        public abstract Builder weatherStations(ImmutableList<WeatherStation> weatherStations);

        public abstract Builder forecasts(ImmutableMap<String, Forecast> forecasts);

        public abstract BaseWeatherStationData build();

        /**
         * Calls the abstract setters from the constructor, so the subclass overrides run before
         * the subclass constructor body.
         */
        public Builder() {
            weatherStations(ImmutableList.of());
            forecasts(ImmutableMap.of());
        }
    }

    public abstract Builder toBuilder();

    public abstract ImmutableList<WeatherStation> weatherStations();

    public abstract ImmutableMap<String, Forecast> forecasts();

    public static Builder builder() {
        return new AutoValue_BaseWeatherStationData.Builder();
    }
}
