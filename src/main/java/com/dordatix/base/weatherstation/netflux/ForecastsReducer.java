/*
 * Gives the notifier the forecasts map from the station data. Unlike ForecastsPairReducer, it
 * takes no params argument.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.notifiers.Notifier;

/**
 * Reduces the Forecasts from a {@link BaseWeatherStationData}
 */
class ForecastsReducer implements Notifier.Reducer<BaseWeatherStationData, ImmutableMap> {
    final WeatherStationNetfluxDefault netfluxDefault;

    ForecastsReducer(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    /**
     * Hands back whatever getForecasts() holds, null included, with no filtering done here.
     */
    @Override
    public final ImmutableMap reduce(BaseWeatherStationData input) {
        return input.getForecasts();
    }
}
