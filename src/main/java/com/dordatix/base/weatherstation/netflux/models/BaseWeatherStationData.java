/*
 * Abstract value type for the weather-station screen state: an immutable station list and a
 * forecast map, read through getters and changed only by copying through a Builder. builder() and
 * toBuilder() both return the one concrete builder subclass, and build() gives a new immutable
 * instance.
 */
package com.dordatix.base.weatherstation.netflux.models;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;

public abstract class BaseWeatherStationData {

    /**
     * Starts from the defaults set in the Builder constructor, so build() on a fresh builder
     * succeeds with an empty list and an empty map.
     */
    public static Builder builder() {
        return new AutoValue_BaseWeatherStationData.Builder();
    }

    public abstract ImmutableList<WeatherStation> getWeatherStations();

    public abstract ImmutableMap<String, Forecast> getForecasts();


    public abstract Builder toBuilder();

    public abstract static class Builder {

        /**
         * Calls the abstract setters from the constructor, so subclass setters run before the
         * subclass constructor body. They must only store the value and must not rely on any field
         * the subclass initialises itself.
         */
        public Builder() {
            setWeatherStations(ImmutableList.of());
            setForecasts(ImmutableMap.of());
        }

        public abstract Builder setWeatherStations(ImmutableList<WeatherStation> newWeatherStations);

        public abstract Builder setForecasts(ImmutableMap<String, Forecast> newForecasts);

        public abstract BaseWeatherStationData build();

    }

}
