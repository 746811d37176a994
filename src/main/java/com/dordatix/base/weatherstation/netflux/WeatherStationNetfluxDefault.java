/*
 * Creates the request manager and the two notifiers. Every method is static and keeps no state, so
 * each call makes a new object.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.netflux.managers.WeatherStationRequestManagerImpl;
import com.dordatix.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

public class WeatherStationNetfluxDefault {

    /**
     * The manager gets the notifiers passed here. The two notifier creators return a new object on
     * every call, so code that must share a notifier with the manager has to keep that one
     * instance and pass it in.
     */
    public static WeatherStationRequestManager createRequestManager(
        WeatherStationApi api,
        WeatherStationsNotifier weatherStationsNotifier,
        ForecastsNotifier forecastsNotifier,
        TimeServer timeServer
    ) {
        return new WeatherStationRequestManagerImpl(api,
                weatherStationsNotifier,
                forecastsNotifier,
                timeServer);
    }

    public static WeatherStationsNotifier createWeatherStationsNotifier() {
        return new WeatherStationsNotifier();
    }

    public static ForecastsNotifier createForecastsNotifier() {
        return new ForecastsNotifier();
    }
}
