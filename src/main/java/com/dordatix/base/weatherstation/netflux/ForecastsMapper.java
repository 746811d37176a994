/*
 * Writes a forecasts map into the station data. ForecastsPairReducer outputs an ImmutableMap,
 * which is the type this mapper takes as reduceValue.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;

/**
 * Updates the Forecasts of a {@link BaseWeatherStationData}
 */
class ForecastsMapper implements BaseDispatcher.Mapper<BaseWeatherStationData, ImmutableMap, Void> {
    final WeatherStationNetfluxDefault netfluxDefault;

    ForecastsMapper(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    @Override
    public final BaseWeatherStationData map(BaseWeatherStationData input,
                                             ImmutableMap reduceValue,
                                             Void params) {
        // Starts from input.toBuilder() and sets only the forecasts. The Void params argument is
        // not read.
        return input.toBuilder()
                .setForecasts(reduceValue)
                .build();
    }
}
