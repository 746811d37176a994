package com.dordatix.base.weatherstation.api;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.homecoach.HomeCoachProfile;

import java.util.EnumSet;

/**
 * Weather station endpoints. All calls return nothing; each result or failure is delivered to
 * the listener passed in.
 */
public interface WeatherStationApi extends BaseApi {

    /**
     * Stations of the account (or the one station with deviceId when it is not null), of the
     * given device types; getFavorites also asks for the favorite stations.
     */
    void getStationsData(String deviceId,
                         EnumSet<DeviceType> devicesType,
                         Boolean getFavorites,
                         GenericListener<GenericResponse<StationsData>> listener);

    /** The listener learns only success or failure. */
    void setHomeCoachProfile(String deviceId,
                             HomeCoachProfile homeCoachProfile,
                             GenericListener<GenericResponse<Void>> listener);

    void getForecast(String deviceId,
                     String moduleId,
                     GenericListener<GenericResponse<Forecast>> listener);
}
