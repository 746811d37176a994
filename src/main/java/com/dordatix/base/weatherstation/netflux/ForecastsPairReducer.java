/*
 * Reads the forecasts map out of the station data for the dispatcher. Its output type is the
 * ImmutableMap that ForecastsMapper takes as reduceValue.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;

/**
 * Reduces the Forecasts from a {@link BaseWeatherStationData}
 */
class ForecastsPairReducer implements BaseDispatcher.Reducer<BaseWeatherStationData, Void, ImmutableMap> {
    final WeatherStationNetfluxDefault netfluxDefault;

    ForecastsPairReducer(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    /**
     * Returns the stored map as it is; the Void params argument is not read.
     */
    @Override
    public final ImmutableMap reduce(BaseWeatherStationData input,
                                                     Void params) {
        return input.getForecasts();
    }
}
