/*
 * Holds an immutable station list together with one station id, and returns the first station
 * whose id equals that id. It uses the same selector logic as the install interactor's failure
 * branch.
 */
package com.dordatix.dordatix.main.install.modules_install.interactor.helper;

import com.google.common.collect.ImmutableList;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.utils.tools.CollectionUtils;

public class ModuleHelper {
    private final ImmutableList<WeatherStation> stations;

    private final String stationId;

    public ModuleHelper(ImmutableList<WeatherStation> stations, String stationId) {
        this.stations = stations;
        this.stationId = stationId;
    }

    /**
     * Each call scans the list from the start. The cast assumes every element is a WeatherStation,
     * and a station with a null id throws.
     */
    public final WeatherStation findStation() {
        return CollectionUtils.findFirst(stations, new CollectionUtils.CollectionSelector() {
            @Override
            public final boolean select(Object object) {
                return ((WeatherStation) object).id().equals(stationId);
            }
        });
    }
}
