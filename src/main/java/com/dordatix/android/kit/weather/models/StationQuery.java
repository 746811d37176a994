package com.dordatix.android.kit.weather.models;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

import java.util.List;

/**
 * A look-up of one station by id among the stations of the user (app.weather.StationFinder reduces
 * it to the matching station).
 */
public final class StationQuery {
    private final String stationId;
    private final List<WeatherStation> stations;

    public StationQuery(String stationId, List<WeatherStation> stations) {
        this.stationId = stationId;
        this.stations = stations;
    }

    public String getStationId() {
        return stationId;
    }

    public List<WeatherStation> getStations() {
        return stations;
    }
}
