/*
 * Callback that receives a forecast with its string key when ForecastsNotifier reports an addition
 * or an update.
 */
package com.dordatix.legacy.base.weatherstation.netflux.notifiers;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFForecastListener extends NotifierListener {
    void onForecastUpdate(String str, Forecast forecast);
}
