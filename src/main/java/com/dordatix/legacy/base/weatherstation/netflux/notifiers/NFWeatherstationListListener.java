/*
 * Callback that receives the full weather station list; WeatherStationsNotifier passes on the
 * collection it gets, cast to ImmutableList.
 */
package com.dordatix.legacy.base.weatherstation.netflux.notifiers;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface NFWeatherstationListListener extends NotifierListener {
    void onWeatherstationsListUpdated(ImmutableList<WeatherStation> immutableList);
}
