/*
 * Maps home, room and device operations onto authenticated API calls. Each method copies its
 * arguments into a new parameter map under the server's field names, then passes it to the
 * inherited sendAuthRequest together with a URL from UrlBuilder and a response type. No method
 * here touches the network or keeps state. Login checks, token refresh, app_version, JSON encoding
 * and response parsing all happen in the base class, and results arrive through the caller's
 * GenericListener.
 */
package com.dordatix.legacy.base.request.api.impl;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.models.NewDeviceIdResponseModel;
import com.dordatix.http.HttpClient;
import com.dordatix.base.models.common.home.RoomType;
import com.dordatix.base.models.common.home.ThermMode;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.legacy.base.request.api.models.AddRoomResult;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.library.helper.ObjectMapBuilder;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomeApiImplDeprecated extends DeprecatedBaseApiImpl implements HomeApi {

    /**
     * Only forwards the dependencies; all sending behaviour is inherited.
     */
    @Inject
    public HomeApiImplDeprecated(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper,
            ApplicationParameters applicationParameters) {
        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);
    }

    @Override
    public void setThermMode(String homeId, ThermMode therm, Long endTime, GenericListener<GenericResponse<String>> listener) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("home_id", homeId);
        // therm.toString() becomes the mode value, so the wire format follows ThermMode's
        // toString. A null therm throws NullPointerException here, before sendAuthRequest runs, so
        // the listener is never called.
        parameters.put("mode", therm.toString());

        // endtime is sent as a decimal string, not a number, and is left out when null. For
        // example, 12345L becomes "12345".
        if (endTime != null){
            parameters.put("endtime", endTime.toString());
        }
        // No headers are passed; the base class adds Content-Type and, after the token step,
        // Authorization.
        sendAuthRequest(urlBuilder.getSetThermModeUrl(), parameters, listener,
                new TypeReference<GenericResponse<String>>(){});

    }

    @Override
    public void updateHome(String homeId, String HomeName, GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("name", HomeName);

        sendAuthRequest(urlBuilder.getUpdateHomeUrl(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void addRoom(String homeId, String name, RoomType type, GenericListener<GenericResponse<AddRoomResult>> listener) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("home_id", homeId);
        parameters.put("name", name);
        // Uses value() rather than toString. A null type throws before the request starts, and the
        // listener is not told.
        parameters.put("type", type.value());

        sendAuthRequest(urlBuilder.addRoomUrl(), parameters, listener,
                new TypeReference<GenericResponse<AddRoomResult>>(){});
    }

    @Override
    public void updateRoom(String homeId, String roomId, String name, RoomType type, GenericListener<GenericResponse<Void>> listener) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("home_id", homeId);
        parameters.put("room_id", roomId);
        parameters.put("name", name);
        parameters.put("type", type.value());

        sendAuthRequest(urlBuilder.updateRoomUrl(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void removeRoom(String homeId, String roomId, GenericListener<GenericResponse<Void>> listener) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("home_id", homeId);
        parameters.put("room_id", roomId);

        sendAuthRequest(urlBuilder.removeRoomUrl(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void assignDevice(String homeId, String accessToken, GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("home_id", homeId);
        // The accessToken argument is sent under the device_id key.
        parameters.put("device_id", accessToken);

        sendAuthRequest(urlBuilder.getAssignDeviceUrl(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void startPairing(String homeId, String deviceId, ModuleType moduleType, GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("device_id", deviceId);
        // module_type carries moduleType.value(); a null moduleType throws here before anything is
        // sent.
        parameters.put("module_type", moduleType.value());

        sendAuthRequest(urlBuilder.startPairing(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void stopPairing(String homeId, String deviceId, GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("device_id", deviceId);

        sendAuthRequest(urlBuilder.stopPairing(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void updateDevice(String homeId, String deviceId, String name, GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("device_id", deviceId);
        parameters.put("name", name);

        sendAuthRequest(urlBuilder.getUpdateDevice(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void updateModule(String homeId, String deviceId, String moduleId, String name, GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("device_id", deviceId);
        parameters.put("module_id", moduleId);
        parameters.put("name", name);

        sendAuthRequest(urlBuilder.getUpdateModule(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void assignDeviceToRoom(String homeId, String deviceId, String moduleId, String roomId,
            GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("device_id", deviceId);
        // module_id is optional: when null, the key is left out entirely rather than sent with a
        // null value.
        if (moduleId != null){ parameters.put("module_id", moduleId); }
        parameters.put("room_id", roomId);

        sendAuthRequest(urlBuilder.getAssignDeviceToRoomUrl(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void removeDeviceFromRoom(String homeId, String deviceId, String moduleId,
            GenericListener<GenericResponse<Void>> listener){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("home_id", homeId);
        parameters.put("device_id", deviceId);
        // Same optional handling as in assignDeviceToRoom: a null moduleId omits the key.
        if (moduleId != null){ parameters.put("module_id", moduleId); }

        sendAuthRequest(urlBuilder.getRemoveDeviceFromRoom(), parameters, listener,
                new TypeReference<GenericResponse<Void>>(){});
    }

    @Override
    public void checkDeviceIdConsistency(String accessTokenDevice, final int firmwareVersion,
            GenericListener<GenericResponse<NewDeviceIdResponseModel>> listener) {
        //Create body
        ObjectMapBuilder builder = new ObjectMapBuilder();

        // Builds the body with ObjectMapBuilder, and its map field is passed on directly, so
        // sendRequest later adds app_version into that same map. fw is put as an int, so it
        // serializes as a number, unlike endtime in setThermMode, which is a string.
        builder.put("access_token_device", accessTokenDevice)
                .put("fw", firmwareVersion);

        sendAuthRequest(urlBuilder.checkDeviceIdConsistencyUrl(), builder.map, listener,
                new TypeReference<GenericResponse<NewDeviceIdResponseModel>>() {});
    }
}
