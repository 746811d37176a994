/*
 * Requests the forecast for one module of a station; the station id is held by the base action and
 * the module id here.
 */
package com.dordatix.base.weatherstation.netflux.action.forecast.actions;

import com.dordatix.base.weatherstation.netflux.action.WeatherStationBaseAction;

public class GetForecastAction extends WeatherStationBaseAction {

    public final String moduleId;

    public GetForecastAction(String stationId, String moduleId) {
        super(stationId);
        this.moduleId = moduleId;
    }
}
