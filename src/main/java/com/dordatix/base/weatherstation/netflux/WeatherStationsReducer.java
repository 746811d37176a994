/*
 * Gives the notifier the station list from the station data. It is the one-argument form of
 * WeatherStationsPairReducer, used for Notifier rather than BaseDispatcher.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.notifiers.Notifier;

/**
 * Reduces the weather stations from a {@link BaseWeatherStationData}
 */
class WeatherStationsReducer implements Notifier.Reducer<BaseWeatherStationData, ImmutableList<WeatherStation>> {
    final WeatherStationNetfluxDefault netfluxDefault;

    WeatherStationsReducer(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    /**
     * Returns whatever getWeatherStations() holds, with nothing done to it here.
     */
    @Override
    public final ImmutableList<WeatherStation> reduce(BaseWeatherStationData input) {
        return input.getWeatherStations();
    }
}
