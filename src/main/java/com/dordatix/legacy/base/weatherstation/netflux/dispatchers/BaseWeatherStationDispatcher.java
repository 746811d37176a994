/*
 * Extends SimpleDispatcher over BaseWeatherStationData. It adds only a constructor that hands the
 * notifier to the superclass, and a method that names WeatherStationBaseAction as its action
 * class.
 */
package com.dordatix.legacy.base.weatherstation.netflux.dispatchers;

import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

public class BaseWeatherStationDispatcher extends SimpleDispatcher<BaseWeatherStationData> {

    /**
     * Creates the dispatcher with the given notifier.
     *
     * @param notifier The notifier
     */
    public BaseWeatherStationDispatcher(Notifier<BaseWeatherStationData> notifier) {
        super(notifier);
    }

    /**
     * Returns a constant class literal and reads no state, so every call gives the same value.
     */
    public Class<WeatherStationBaseAction> filterByAction() {
        return WeatherStationBaseAction.class;
    }
}
