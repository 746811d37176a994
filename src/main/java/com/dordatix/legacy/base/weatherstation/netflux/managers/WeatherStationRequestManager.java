package com.dordatix.legacy.base.weatherstation.netflux.managers;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;

import java.util.EnumSet;

/**
 * <p>This class provides method allowing to retrieve weather station data.</p>
 */

public interface WeatherStationRequestManager {

    /**
     * Retrieve all the user weather stations.
     *
     * @param listener the callback that will be called when the server responds.
     */
    void requestWeatherStationList(final GenericListener<GenericResponse<StationsData>> listener);


    /**
     * Retrieve all the user weather stations.
     *
     * @param types    the types of the devices to retrieve.
     * @param listener the callback that will be called when the server responds.
     */
    void requestWeatherStationList(EnumSet<DeviceType> types, GenericListener<GenericResponse<StationsData>> listener);


    /**
     * Retrieve all the user weather stations.
     *
     * @param types    the types of the devices to retrieve.
     * @param refresh  force data refresh.
     * @param listener the callback that will be called when the server responds.
     */
    void requestWeatherStationList(EnumSet<DeviceType> types, boolean refresh, final GenericListener<GenericResponse<StationsData>> listener);


    /**
     * Retrieve the data for the given weather station identifier.
     *
     * @param id       the weather station identifier.
     * @param types    the device types to retrieve.
     * @param listener the callback that will be called when the server responds.
     */
    void requestWeatherStation(final String id, EnumSet<DeviceType> types, final GenericListener<GenericResponse<StationsData>> listener);


    /**
     * Retrieve the data for the given weather station identifier.
     *
     * @param id       the weather station identifier.
     * @param types    the device types to retrieve.
     * @param refresh  force data refresh.
     * @param listener the callback that will be called when the server responds.
     */
    void requestWeatherStation(final String id, EnumSet<DeviceType> types, boolean refresh, final GenericListener<GenericResponse<StationsData>> listener);


    /**
     * Retrieve forecast.
     *
     * @param deviceId      the device id of the weather station.
     * @param forecastScale the forecast scale.
     * @param refresh       force forecast refresh.
     * @param listener      the callback that will be called when the server responds.
     */
    void requestForecast(final String deviceId, final String forecastScale, boolean refresh, final GenericListener<GenericResponse<Forecast>> listener);
}
