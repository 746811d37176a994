/*
 * An id and name pair used to list stations in a graph selector. fromStations copies the
 * collection into an array of the same size, in the collection's iteration order. stations must
 * not be null, because size() is called on it before anything else.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.models;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;

import java.util.Collection;

public class WSGraphStationListItem {

    public String id;
    public String name;

    public WSGraphStationListItem(String anId, String aName) {
        id = anId;
        name = aName;
    }

    public static WSGraphStationListItem[] fromStations(Collection<WeatherStation> stations) {
        WSGraphStationListItem[] stationList = new WSGraphStationListItem[stations.size()];

        int i = 0;
        for (WeatherStation station : stations) {
            WSGraphStationListItem item = new WSGraphStationListItem(station.id(), station.stationName());

            stationList[i] = item;

            ++i;
        }

        return stationList;
    }
}
