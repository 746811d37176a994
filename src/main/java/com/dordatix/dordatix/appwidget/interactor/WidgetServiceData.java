/*
 * Holds one widget update's result: user, forecast, non-favourite weather stations, a high-level
 * error and a timeout flag, all filled in and passed on together.
 */
package com.dordatix.dordatix.appwidget.interactor;

import com.dordatix.base.models.user.User;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

import java.util.Collection;

public class WidgetServiceData {

    // notifiers data
    public User user;
    public Forecast forecast;
    public Collection<WeatherStationMain> stations;
    public RequestError.eHighLevelError error;
    /**
     * True when the update timer expired before the requests finished, so the other fields may
     * hold only cached values.
     */
    public Boolean timeout = false;

    public WidgetServiceData() {
        // do nothing here
    }

}
