package com.dordatix.base.weatherstation.netflux.action.forecast.actions;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.netflux.action.WeatherStationBaseAction;

/**
 * The forecast just received for a station, to store under the station id.
 */
public class GetForecastReceivedAction extends WeatherStationBaseAction {

    public final String stationId;
    public final Forecast forecast;

    public GetForecastReceivedAction(String stationId, Forecast forecast) {
        super(stationId);
        this.stationId = stationId;
        this.forecast = forecast;
    }
}
