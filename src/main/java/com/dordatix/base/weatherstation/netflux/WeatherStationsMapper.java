/*
 * Replaces the whole station list in the station data, taking the ImmutableList type that
 * WeatherStationsPairReducer reads out.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;

/**
 * Updates the weather stations of a {@link BaseWeatherStationData}
 */
class WeatherStationsMapper implements BaseDispatcher.Mapper<BaseWeatherStationData, ImmutableList<WeatherStation>, Void> {
    final WeatherStationNetfluxDefault netfluxDefault;

    WeatherStationsMapper(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    @Override
    public final BaseWeatherStationData map(BaseWeatherStationData input,
                                             ImmutableList<WeatherStation> reduceValue,
                                             Void params) {
        // Starts from input.toBuilder() and sets only the stations. Unlike HomeCoachMapper, it
        // swaps the full list rather than one entry, and the Void params argument is not read.
        return input.toBuilder()
                .setWeatherStations(reduceValue)
                .build();
    }
}
