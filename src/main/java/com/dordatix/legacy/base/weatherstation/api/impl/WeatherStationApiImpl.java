/*
 * Makes the weather-station calls as authenticated requests through the inherited sendAuthRequest.
 * Each method builds a parameter map, takes the endpoint URL from the WeatherUrlBuilder, and
 * passes a TypeReference so the reply is decoded into a GenericResponse of the expected model and
 * handed to the listener. The constructor registers six device and module classes as subtypes on
 * the mapper it receives. That is the same mapper instance it passes to the base class, so the
 * registration is in place before any request is sent.
 */
package com.dordatix.legacy.base.weatherstation.api.impl;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.impl.DeprecatedBaseApiImpl;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;
import com.dordatix.legacy.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationRenmeren;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationRainGauge;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class WeatherStationApiImpl extends DeprecatedBaseApiImpl implements WeatherStationApi {

    /**
     * Supplies the endpoint URL for each call; it is set once in the constructor.
     */
    private WeatherUrlBuilder weatherUrlBuilder;

    public WeatherStationApiImpl(UrlBuilder urlBuilder, WeatherUrlBuilder weatherUrlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);
        this.weatherUrlBuilder = weatherUrlBuilder;

        Class classes[] = {WeatherStationMain.class, HomeCoach.class,
                WeatherStationRenmeren.class, WeatherStationIndoor.class,
                WeatherStationOutdoor.class, WeatherStationRainGauge.class};

        // The registration goes onto the same Mapper reference handed to super above, so response
        // decoding in the base class sees these subtypes.
        mapper.registerSubtypes(classes);
    }

    @Override
    public void getStationsData(String deviceId, EnumSet<DeviceType> deviceTypes, Boolean fetchFavorite, final GenericListener<GenericResponse<StationsData>> listener) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("data_amount", "app");
        if (deviceId != null) {
            map.put("device_id", deviceId);
        }
        if (deviceTypes != null) {
            // The EnumSet goes into the map as-is; how it is encoded is left to the request layer.
            map.put("devices_type", deviceTypes);
        }
        // Only an explicit true sends get_favorites; false and null both omit the key.
        if (fetchFavorite != null && fetchFavorite.booleanValue()) {
            map.put("get_favorites", "true");
        }

        // The anonymous subclass keeps the full generic type GenericResponse<StationsData>
        // available at runtime for decoding.
        sendAuthRequest(weatherUrlBuilder.getStationsDataUrl(), map, listener, new TypeReference<GenericResponse<StationsData>>() {
        });
    }

    @Override
    public void getStationsData(String deviceId, EnumSet<DeviceType> enumSet, String moduleId, Boolean fetchFavorite, final GenericListener<GenericResponse<StationsData>> listener) {

        Map<String, Object> map = new HashMap<String, Object>();
        if (deviceId != null) {
            map.put("device_id", deviceId);
        }
        if (enumSet != null) {
            map.put("devices_type", enumSet);
        }
        if (moduleId != null) {
            map.put("module_id", moduleId);
        }
        if (fetchFavorite != null && fetchFavorite.booleanValue()) {
            map.put("get_favorites", "true");
        }

        sendAuthRequest(weatherUrlBuilder.getStationsDataUrl(), map, listener, new TypeReference<GenericResponse<StationsData>>() {
        });
    }

    @Override
    public void setHomeCoachProfile(String moduleId, HomeCoachProfile profile, final GenericListener<GenericResponse<Void>> listener) {

        Map<String, Object> map = new HashMap<String, Object>();
        // The moduleId argument is sent under the device_id key. Both entries are put even when
        // null.
        map.put("device_id", moduleId);
        map.put("profile", profile);

        sendAuthRequest(weatherUrlBuilder.setHomeCoachProfile(), map, listener, new TypeReference<GenericResponse<Void>>() {

        });
    }

    @Override
    public void getForecast(String deviceId, String moduleId, boolean askAirQuality, final GenericListener<GenericResponse<Forecast>> listener) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_id", deviceId);
        // ask_airq is always sent, as a boolean, while module_id below is optional.
        map.put("ask_airq", askAirQuality);
        if (moduleId != null) {
            map.put("module_id", moduleId);
        }

        sendAuthRequest(weatherUrlBuilder.getForecastUrl(), map, listener, new TypeReference<GenericResponse<Forecast>>() {

        });
    }
}
