/*
 * Callback type that WeatherStationsNotifier casts its listeners to when it reports the whole
 * station collection, delivered as an ImmutableList.
 */
package com.dordatix.base.weatherstation.netflux.notifiers;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFWeatherstationListListener extends NotifierListener {

    void onWeatherStationList(ImmutableList<WeatherStation> weatherStations);

}
