/*
 * Reads the station list from the station data for the dispatcher. Its result has the type that
 * WeatherStationsMapper takes as reduceValue, and the Void params argument is not used.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;

/**
 * Reduces the weather stations from a {@link BaseWeatherStationData}
 */
class WeatherStationsPairReducer implements BaseDispatcher.Reducer<BaseWeatherStationData, Void, ImmutableList<WeatherStation>> {
    final WeatherStationNetfluxDefault netfluxDefault;

    WeatherStationsPairReducer(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    /**
     * Returns the stored list directly, with no copying or filtering done here.
     */
    @Override
    public final ImmutableList<WeatherStation> reduce(BaseWeatherStationData input,
                                                    Void params) {
        return input.getWeatherStations();
    }
}
