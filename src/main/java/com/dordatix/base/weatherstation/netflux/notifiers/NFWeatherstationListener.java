/*
 * Callback type that WeatherStationsNotifier casts its listeners to for each single station added
 * or removed, receiving the station's key and the station.
 */
package com.dordatix.base.weatherstation.netflux.notifiers;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFWeatherstationListener extends NotifierListener {

    void onWeatherStation(String deviceId, WeatherStation weatherStation);

}
