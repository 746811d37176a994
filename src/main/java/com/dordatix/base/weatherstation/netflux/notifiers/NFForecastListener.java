/*
 * Callback type that ForecastsNotifier casts its listeners to, receiving the map key and its
 * forecast for each added, updated or removed entry.
 */
package com.dordatix.base.weatherstation.netflux.notifiers;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFForecastListener extends NotifierListener {

    void onForecast(String station, Forecast forecast);

}
