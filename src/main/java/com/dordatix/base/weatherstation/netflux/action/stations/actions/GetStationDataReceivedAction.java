/*
 * Carries the result of a station request. A null homeId makes its handler replace the whole
 * station list; otherwise it merges these stations into the list by station id.
 */
package com.dordatix.base.weatherstation.netflux.action.stations.actions;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.action.WeatherStationBaseAction;

/**
 * Dispatched by GetStationDataActionHandler with the received weather stations.
 */
public class GetStationDataReceivedAction extends WeatherStationBaseAction {
    public final ImmutableList<WeatherStation> stations;

    /**
     * homeId is copied from the GetStationDataAction that started the request.
     */
    public GetStationDataReceivedAction(String homeId, ImmutableList<WeatherStation> stations) {
        super(homeId);
        this.stations = stations;
    }

}
