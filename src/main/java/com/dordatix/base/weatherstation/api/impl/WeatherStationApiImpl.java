/*
 * Client for the weather station endpoints. Each method turns its arguments into a parameter map
 * and passes it to the inherited sendAuthRequest, together with the endpoint URL from urlBuilder,
 * the listener that gets the result and a type token for the expected GenericResponse. Arguments
 * that are checked for null are left out of the map when null. device_id in getForecast and
 * setHomeCoachProfile is always put.
 */
package com.dordatix.base.weatherstation.api.impl;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.base.weatherstation.models.modules.WeatherStationRenmeren;
import com.dordatix.base.weatherstation.models.modules.WeatherStationIndoor;
import com.dordatix.base.weatherstation.models.modules.WeatherStationOutdoor;
import com.dordatix.base.weatherstation.models.modules.WeatherStationRainGauge;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class WeatherStationApiImpl extends BaseApiImpl implements WeatherStationApi {

    /**
     * registerSubtypes is called after super because Java requires the superclass constructor to
     * run first. It targets the same mapper object that was given to super.
     */
    public WeatherStationApiImpl(UrlBuilder urlBuilder,
                                 AuthManager authManager,
                                 HttpClient httpClient,
                                 Mapper mapper,
                                 ApplicationParameters parameters) {
        super(urlBuilder,
                authManager,
                httpClient,
                mapper,
                parameters);
        mapper.registerSubtypes(
                WeatherStationMain.class,
                HomeCoach.class,
                WeatherStationRenmeren.class,
                WeatherStationIndoor.class,
                WeatherStationOutdoor.class,
                WeatherStationRainGauge.class);
    }

    @Override
    public void getStationsData(
            String deviceId,
            EnumSet<DeviceType> devicesType,
            Boolean getFavorites,
            GenericListener<GenericResponse<StationsData>> listener)
    {
        Map<String, Object> map = new HashMap<>();

        // Only the four-argument overload adds data_amount=app.
        map.put("data_amount", "app");
        if (deviceId != null)
        {
            map.put("device_id", deviceId);
        }
        if (devicesType != null)
        {
            // The EnumSet is put in as is, not converted to text; how it is encoded is left to
            // sendAuthRequest.
            map.put("devices_type", devicesType);
        }
        // A null Boolean counts as false, and false leaves out get_favorites entirely instead of
        // sending false.
        if (getFavorites != null && getFavorites)
        {
            map.put("get_favorites", "true");
        }


        // The empty anonymous TypeReference subclass keeps GenericResponse<StationsData> in its
        // generic superclass, which survives erasure, so the response type is known at runtime.
        this.sendAuthRequest(
                urlBuilder.getStationsDataUrl(),
                map,
                listener,
                new TypeReference<GenericResponse<StationsData>>() {});
    }

    /**
     * Unlike the four-argument version, this one has no data_amount entry, so an empty map is sent
     * when every argument is null or false.
     */
    public void getStationsData(
            String deviceId,
            EnumSet<DeviceType> devicesType,
            String moduleId,
            Boolean getFavorites,
            GenericListener<GenericResponse<StationsData>> listener)
    {
        Map<String, Object> map = new HashMap<>();
        if (deviceId != null)
        {
            map.put("device_id", deviceId);
        }
        if (devicesType != null)
        {
            map.put("devices_type", devicesType);
        }
        if (moduleId != null)
        {
            map.put("module_id", moduleId);
        }
        if (getFavorites != null && getFavorites)
        {
            map.put("get_favorites", "true");
        }

        this.sendAuthRequest(
                urlBuilder.getStationsDataUrl(),
                map,
                listener,
                new TypeReference<GenericResponse<StationsData>>() {});
    }

    /**
     * Sends device_id even when deviceId is null, since HashMap accepts null values. The result is
     * the same map and URL as the three-argument getForecast with a null moduleId.
     */
    public void getForecast(
            String deviceId,
            GenericListener<GenericResponse<Forecast>> listener)
    {
        Map<String, Object> map = new HashMap<>();

        map.put("device_id", deviceId);

        this.sendAuthRequest(
                urlBuilder.getForecastUrl(),
                map,
                listener,
                new TypeReference<GenericResponse<Forecast>>() {});
    }

    @Override
    public void setHomeCoachProfile(
            String deviceId,
            HomeCoachProfile homeCoachProfile,
            GenericListener<GenericResponse<Void>> listener)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId);
        // The HomeCoachProfile object is put in unconverted, like devicesType above.
        map.put("profile", homeCoachProfile);
        this.sendAuthRequest(
                urlBuilder.getHomeCoachProfileUrl(), map, listener, new TypeReference<GenericResponse<Void>>() {});
    }

    @Override
    public void getForecast(
            String deviceId,
            String moduleId,
            GenericListener<GenericResponse<Forecast>> listener)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId);
        // Without moduleId the request carries only device_id.
        if (moduleId != null)
        {
            map.put("module_id", moduleId);
        }
        this.sendAuthRequest(urlBuilder.getForecastUrl(), map, listener, new TypeReference<GenericResponse<Forecast>>() {});
    }
}
