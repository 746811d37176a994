/*
 * Writes an updated home coach back into the station list. HomeCoachReducer produces a HomeCoach,
 * and this mapper maps each station through HomeCoachReplacer to put the new value in the targeted
 * coach's place.
 */
package com.dordatix.base.weatherstation.netflux;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;
import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;

import java.util.Collection;

/**
 * Replaces the targeted home coach in the weather stations of a {@link BaseWeatherStationData}
 */
class HomeCoachMapper implements BaseDispatcher.Mapper<BaseWeatherStationData, HomeCoach, HomeCoachBaseAction> {
    final WeatherStationNetfluxDefault netfluxDefault;

    HomeCoachMapper(WeatherStationNetfluxDefault netfluxDefault) {
        this.netfluxDefault = netfluxDefault;
    }

    @Override
    public final BaseWeatherStationData map(BaseWeatherStationData input,
                                             HomeCoach reduceValue,
                                             HomeCoachBaseAction params) {
        // Collections2.transform gives a lazy view, so the replacer runs only when copyOf reads
        // it. Order is kept, and any station that is a HomeCoach with an id equal to deviceId
        // becomes reduceValue.
        Collection<WeatherStation> updatedCollection =
                Collections2.transform(input.getWeatherStations(),
                        new HomeCoachReplacer(this, params, reduceValue));
        // With stations [A, coach "x"] and deviceId "x", the copy is [A, reduceValue]. With no
        // match, the new list holds the same stations as before.
        ImmutableList<WeatherStation> updatedStations = ImmutableList.copyOf(updatedCollection);
        return input.toBuilder()
                .setWeatherStations(updatedStations)
                .build();
    }
}
