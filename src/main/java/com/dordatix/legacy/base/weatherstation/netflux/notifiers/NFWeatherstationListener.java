/*
 * Callback for a change to one weather station; it receives the station's id key and the station
 * from WeatherStationsNotifier.
 */
package com.dordatix.legacy.base.weatherstation.netflux.notifiers;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFWeatherstationListener extends NotifierListener {
    void onWeatherstationUpdated(String str, WeatherStation weatherStation);
}
