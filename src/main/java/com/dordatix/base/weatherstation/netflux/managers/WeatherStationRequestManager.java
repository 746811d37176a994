/*
 * Abstracts the station-data and forecast requests; each call reports asynchronously through the
 * given listener instead of returning a value. GetStationDataActionHandler calls getStationsData
 * when no home is set and getHomeStationsData otherwise.
 */
package com.dordatix.base.weatherstation.netflux.managers;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;

import java.util.EnumSet;

public interface WeatherStationRequestManager {
    void getHomeStationsData(String homeId, EnumSet<DeviceType> elemTypes, boolean active, GenericListener<GenericResponse<StationsData>> listener);

    void getStationsData(EnumSet<DeviceType> elemTypes, boolean active, GenericListener<GenericResponse<StationsData>> listener);

    void getForecast(String stationId, String moduleId, GenericListener<GenericResponse<Forecast>> listener);
}
