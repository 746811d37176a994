/*
 * Declares the weather-station requests: fetching stations data filtered by device types, fetching
 * a device's forecast, and saving a home coach profile. Every method returns void and hands its
 * outcome to a GenericListener, which receives a GenericResponse typed with the expected payload.
 */
package com.dordatix.legacy.base.weatherstation.api;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;
import com.dordatix.legacy.base.weatherstation.models.homecoach.HomeCoachProfile;

import java.util.EnumSet;

public interface WeatherStationApi extends BaseApi {

    void getStationsData(String language,
                         EnumSet<DeviceType> deviceTypes,
                         Boolean gpsCoordinates,
                         GenericListener<GenericResponse<StationsData>> listener);

    /**
     * Same as the overload above, with an extra favorites argument passed as a string.
     */
    void getStationsData(String language,
                         EnumSet<DeviceType> deviceTypes,
                         String favorites,
                         Boolean gpsCoordinates,
                         GenericListener<GenericResponse<StationsData>> listener);

    void getForecast(String language,
                     String deviceId,
                     boolean forecast,
                     GenericListener<GenericResponse<Forecast>> listener);

    /**
     * The response is typed with Void, so it carries no payload object.
     */
    void setHomeCoachProfile(String language,
                             HomeCoachProfile homeCoachProfile,
                             GenericListener<GenericResponse<Void>> listener);

}
