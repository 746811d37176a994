/*
 * Builds request parameters for home, room, device, module, scenario and user operations and sends
 * each one as a POST through the inherited postRequest, or through the inherited fetch for the two
 * cached reads. Each public method fills a fresh Parameters object, picks a URL from the
 * UrlBuilder, and passes the shared parameters mapper, a response mapper and the caller's listener
 * to the base class, so results reach the caller through the listener instead of a return value.
 * The only shared state is the injected collaborators and the default header map built in the
 * constructor. Methods that need an extra header copy that map first, so the shared map keeps its
 * single Content-Type entry.
 */
package com.dordatix.base.homeapi;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.model.response.CreateRoomResultMapper;
import com.dordatix.base.mapper.model.response.user.GetUserResponseMapper;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.base.model.response.user.GetUserResponse;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.cache.BaseApiCacheImpl;
import com.dordatix.base.request.cache.CacheKey;
import com.dordatix.base.request.cache.CacheTag;
import com.dordatix.http.HttpClient;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Concrete implementation of the {@link HomeApi} interface.
 */
public class HomeApiImpl extends BaseApiCacheImpl implements HomeApi {

    /**
     * Supplies the endpoint for every request, with one UrlBuilder method per operation.
     */
    private final UrlBuilder urlBuilder;
    private final GetStatusDataMapper statusDataMapper;
    private final ParametersMapper parametersMapper;
    private final GetHomesDataMapper homesDataMapper;
    /**
     * Headers shared by every request from this instance. Only the constructor writes to this map;
     * methods that need more headers copy it.
     */
    private final Map<String, String> defaultHeaders;

    //region constructor

    public HomeApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient,
                       GetHomesDataMapper homesDataMapper, GetStatusDataMapper statusDataMapper,
                       ParametersMapper parametersMapper, ApplicationParameters appParams, ApiCache cache) {
        // The base class receives authentication, transport, application parameters and the cache,
        // and does the actual sending and caching for postRequest and fetch.
        super(authManager, httpClient, appParams, cache);

        this.urlBuilder = urlBuilder;
        this.statusDataMapper = statusDataMapper;
        this.parametersMapper = parametersMapper;
        this.homesDataMapper = homesDataMapper;

        // Every request body is serialized by parametersMapper and labelled as UTF-8 JSON through
        // this header.
        this.defaultHeaders = new HashMap<>();
        this.defaultHeaders.put("Content-Type", "application/json; charset=utf-8");
    }

    //endregion

    //region public methods

    @Override
    public void getHomesData(Collection<ModuleType> deviceTypes,
                             GenericListener<GenericResponse<BaseData>> listener) {

        // A fresh Parameters per call keeps concurrent requests from sharing state.
        final Parameters params = new Parameters();

        // When deviceTypes is null the key is left out entirely, so the request covers all homes
        // with no device-type filter.
        if (deviceTypes != null) {
            // ImmutableList.copyOf snapshots the caller's collection, so later changes to it do
            // not alter a queued request. It throws NullPointerException if the collection holds a
            // null element.
            params.add("device_types", ImmutableList.copyOf(deviceTypes));
        }

        this.postRequest(this.urlBuilder.getHomeDataUrl(), defaultHeaders,
                this.parametersMapper, params, this.homesDataMapper, listener);
    }

    /**
     * Uses the same URL and mapper as getHomesData; the only difference is the home_id entry that
     * limits the request to one home.
     */
    @Override
    public void getHomeData(String homeId,
                            Collection<ModuleType> deviceTypes,
                            GenericListener<GenericResponse<BaseData>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);

        if (deviceTypes != null) {
            params.add("device_types", ImmutableList.copyOf(deviceTypes));
        }

        this.postRequest(this.urlBuilder.getHomeDataUrl(), defaultHeaders,
                this.parametersMapper, params, this.homesDataMapper, listener);
    }

    /**
     * Sends the whole Home object under "home", leaving its serialization to parametersMapper.
     * VoidMapper discards any response body, so the listener only learns success or failure.
     */
    @Override
    public void setHomeData(Home home,
                            GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home", home);

        this.postRequest(this.urlBuilder.getSetHomeDataUrl(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * The device token is sent as a body parameter, not as a header.
     */
    @Override
    public void associateDevice(String accessTokenDevice,
                                GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("access_token_device", accessTokenDevice);

        this.postRequest(this.urlBuilder.getAssociateDevice(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Responds with a CreateRoomResult parsed by a new CreateRoomResultMapper for each call.
     */
    @Override
    public void createRoom(String homeId,
                           String name,
                           RoomType type,
                           GenericListener<GenericResponse<CreateRoomResult>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("name", name);
        // type.value() is called unconditionally, so a null type throws NullPointerException
        // before any request is sent, unlike updateRoom where type is optional.
        params.add("type", type.value());

        this.postRequest(this.urlBuilder.addRoomUrl(), defaultHeaders,
                this.parametersMapper, params, new CreateRoomResultMapper(), listener);
    }

    @Override
    public void updateRoom(String homeId,
                           String roomId,
                           String name,
                           RoomType type,
                           GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("room_id", roomId);
        params.add("name", name);

        // A null type leaves the room's type out of the request, so only the name is sent for
        // change.
        if (type != null) {
            params.add("type", type.value());
        }

        this.postRequest(this.urlBuilder.updateRoomUrl(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Identifies the room by both home and room id; nothing is read back.
     */
    @Override
    public void removeRoom(String homeId,
                           String roomId,
                           GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("room_id", roomId);

        this.postRequest(this.urlBuilder.removeRoomUrl(), defaultHeaders, this.parametersMapper, params,
                VoidMapper.get(), listener);
    }

    /**
     * Assigns at device level when moduleId is null, and at module level otherwise. For example,
     * homeId "h", deviceId "d", roomId "r" with null moduleId and null installer sends only
     * home_id, device_id and room_id.
     */
    @Override
    public void assignModuleToRoom(String homeId,
                                   String deviceId,
                                   String moduleId,
                                   String roomId,
                                   Boolean installer,
                                   GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);

        if (moduleId != null) {
            params.add("module_id", moduleId);
        }

        params.add("room_id", roomId);

        // The Boolean wrapper lets callers leave installer out entirely rather than sending false.
        if (installer != null) {
            params.add("installer", installer);
        }

        this.postRequest(this.urlBuilder.getAssignDeviceToRoomUrl(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * As in assignModuleToRoom, a null moduleId leaves module_id out of the request.
     */
    @Override
    public void removeModuleFromRoom(String homeId,
                                     String deviceId,
                                     String moduleId,
                                     GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);

        if (moduleId != null) {
            params.add("module_id", moduleId);
        }

        this.postRequest(this.urlBuilder.getRemoveDeviceFromRoom(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Only the name can be changed through this call.
     */
    @Override
    public void updateHome(String homeId,
                           String name,
                           GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("name", name);

        this.postRequest(this.urlBuilder.getUpdateHomeUrl(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Sends a device-to-home assignment, separate from the room-level assignModuleToRoom.
     */
    @Override
    public void assignDevice(String homeId,
                             String deviceId,
                             GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);

        this.postRequest(this.urlBuilder.getAssignDeviceUrl(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * moduleType.value() is called unconditionally, so moduleType must not be null.
     */
    @Override
    public void startPairing(String homeId,
                             String deviceId,
                             ModuleType moduleType,
                             GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);
        params.add("module_type", moduleType.value());

        this.postRequest(this.urlBuilder.startPairing(), this.defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Every parameter is added without a null check, unlike the optional fields in updateRoom.
     */
    @Override
    public void updateDevice(String homeId,
                             String deviceId,
                             String name,
                             GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);
        params.add("name", name);

        this.postRequest(this.urlBuilder.getUpdateDevice(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Names a single module, so all four identifiers are always put into the request.
     */
    @Override
    public void updateModule(String homeId,
                             String deviceId,
                             String moduleId,
                             String name,
                             GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);
        params.add("module_id", moduleId);
        params.add("name", name);

        this.postRequest(this.urlBuilder.getUpdateModule(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Sends home and device ids; the response body is discarded.
     */
    @Override
    public void removeDeviceFromHome(String homeId,
                                     String deviceId,
                                     GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("device_id", deviceId);

        this.postRequest(this.urlBuilder.getRemoveDeviceFromHome(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Identifies the user by userId within the given home.
     */
    @Override
    public void removeUserAccessToHome(String homeId,
                                       String userId,
                                       GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("user_id", userId);

        this.postRequest(this.urlBuilder.getRemoveUserAccessToHome(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Sends an empty Parameters object, so the POST body is whatever parametersMapper produces for
     * no entries; the response is parsed by a new GetUserResponseMapper.
     */
    @Override
    public void getUserInfo(GenericListener<GenericResponse<GetUserResponse>> listener) {

        final Parameters params = new Parameters();

        this.postRequest(this.urlBuilder.getUserInfo(), defaultHeaders,
                this.parametersMapper, params, new GetUserResponseMapper(), listener);
    }

    /**
     * Uncached counterpart to getHomeConfigs: it always goes to the network through postRequest
     * and shares statusDataMapper with the config and scenario calls.
     */
    @Override
    public void getHomeStatus(String homeId,
                              Collection<ModuleType> deviceTypes,
                              GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);

        if (deviceTypes != null) {
            params.add("device_types", ImmutableList.copyOf(deviceTypes));
        }

        this.postRequest(this.urlBuilder.getGetHomeStatusUrl(), defaultHeaders,
                this.parametersMapper, params, this.statusDataMapper, listener);
    }

    /**
     * Goes through the inherited fetch with a cache key and the caller's tag, so the base class
     * decides whether a cached result or a network call answers the listener.
     */
    @Override
    public void getHomeConfigs(final CacheTag tag,
                               String homeId,
                               Collection<ModuleType> deviceTypes,
                               GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);

        if (deviceTypes != null) {
            params.add("device_types", ImmutableList.copyOf(deviceTypes));
        }

        // The cache key is built from homeId alone, so calls for the same home with different
        // deviceTypes use the same key.
        fetch(CacheKey.configs(homeId), tag, this.urlBuilder.getGetHomeConfigsUrl(), defaultHeaders,
                this.parametersMapper, params, statusDataMapper, listener);
    }

    /**
     * Same request as the overload below with no correlation header, so it uses the shared default
     * headers directly.
     */
    @Override
    public void setHomeStatus(Home home,
                              GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home", home);

        this.postRequest(this.urlBuilder.getSetHomeStatusUrl(), defaultHeaders,
                this.parametersMapper, params, this.statusDataMapper, listener);
    }

    /**
     * Adds an X-CorrelationID header only when correlationId is given. For example, 42L becomes
     * the header value "42".
     */
    @Override
    public void setHomeStatus(Home home,
                              Long correlationId,
                              GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home", home);

        // Add default headers
        final Map<String, String> currentHeaders = new HashMap<>();
        // Copying into a new map keeps the shared defaultHeaders free of per-request entries.
        currentHeaders.putAll(this.defaultHeaders);

        // Add optional header
        if (correlationId != null) {
            currentHeaders.put("X-CorrelationID", String.valueOf(correlationId));
        }

        this.postRequest(this.urlBuilder.getSetHomeStatusUrl(), currentHeaders,
                this.parametersMapper, params, this.statusDataMapper, listener);
    }

    /**
     * Copies the default headers but adds nothing, so the request carries the same headers as the
     * shared map.
     */
    @Override
    public void setHomeConfigs(Home home,
                              GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home", home);

        // Add default headers
        final Map<String, String> currentHeaders = new HashMap<>();
        currentHeaders.putAll(this.defaultHeaders);

        // The response is parsed into GetStatusData, the same model used for reading configs.
        this.postRequest(this.urlBuilder.getSetHomeConfigsUrl(), currentHeaders,
            this.parametersMapper, params, this.statusDataMapper, listener);
    }

    /**
     * Latitude and longitude are primitives and are always sent; every other place field uses a
     * wrapper or reference type and is sent only when not null.
     */
    @Override
    public void updateHomePlace(String homeId,
                                float latitude,
                                float longitude,
                                Float altitude,
                                Boolean safe,
                                String country,
                                String city,
                                String countryName,
                                String description,
                                TimeZone timeZone,
                                Boolean improvePresenceDetection,
                                GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        // The keys "lat" and "lon" differ from the Java parameter names latitude and longitude.
        params.add("lat", latitude);
        params.add("lon", longitude);
        // addIfNotNull replaces the explicit null checks used elsewhere, so an unset optional
        // field is left out of the request.
        params.addIfNotNull("altitude", altitude);
        params.addIfNotNull("safe", safe);
        params.addIfNotNull("country", country);
        params.addIfNotNull("city", city);
        params.addIfNotNull("country_name", countryName);
        params.addIfNotNull("description", description);

        // The outer null check is needed because getID() would throw on a null timeZone. Only the
        // ID is sent; for TimeZone.getTimeZone("Europe/Paris") that is "Europe/Paris".
        if (timeZone != null) {
            params.addIfNotNull("tz", timeZone.getID());
        }

        // The key improve_loc carries the improvePresenceDetection flag.
        params.addIfNotNull("improve_loc", improvePresenceDetection);

        this.postRequest(this.urlBuilder.getUpdateHomePlaceUrl(), defaultHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    /**
     * Cached read like getHomeConfigs, keyed by CacheKey.scenarios(homeId), so the scenarioIds and
     * deviceTypes filters are not part of the key.
     */
    @Override
    public void getScenarios(final CacheTag tag,
                             String homeId,
                             List<String> scenarioIds,
                             List<String> deviceTypes,
                             GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);

        if (scenarioIds != null) {
            // Unlike the ModuleType collections, these lists are added as given, without
            // ImmutableList.copyOf.
            params.add("scenario_ids", scenarioIds);
        }

        if (deviceTypes != null) {
            params.add("device_types", deviceTypes);
        }

        fetch(CacheKey.scenarios(homeId), tag, this.urlBuilder.getGetScenariosUrl(), defaultHeaders,
                this.parametersMapper, params, statusDataMapper, listener);
    }

    /**
     * Sends the Home object and parses the response with statusDataMapper, like setHomeStatus.
     */
    @Override
    public void setScenarios(Home home,
                             GenericListener<GenericResponse<GetStatusData>> listener) {

        final Parameters params = new Parameters();

        params.add("home", home);

        this.postRequest(this.urlBuilder.getSetScenariosUrl(), defaultHeaders,
                this.parametersMapper, params, this.statusDataMapper, listener);
    }

    /**
     * mode and homeId are always sent; endtime and schedule_id are added only when not null. For
     * example, with only a mode and no end time, the request carries home_id and mode.
     */
    @Override
    public void setThermMode(String homeId, String mode,
                             Long endTime, String scheduleId,
                             Long correlationId,
                             GenericListener<GenericResponse<Void>> listener) {

        final Parameters params = new Parameters();

        params.add("home_id", homeId);
        params.add("mode", mode);
        if (endTime != null) {
            params.add("endtime", endTime);
        }
        if (scheduleId != null) {
            params.add("schedule_id", scheduleId);
        }

        // Add default headers
        final Map<String, String> currentHeaders = new HashMap<>();
        // Builds per-request headers the same way as setHomeStatus, so the shared defaults stay
        // unchanged.
        currentHeaders.putAll(this.defaultHeaders);

        // Add optional header
        if (correlationId != null) {
            currentHeaders.put("X-CorrelationID", String.valueOf(correlationId));
        }

        // The response body is discarded through VoidMapper, so callers only learn whether the
        // mode change succeeded.
        this.postRequest(this.urlBuilder.getThermModeUrl(), currentHeaders,
                this.parametersMapper, params, VoidMapper.get(), listener);
    }

    //endregion
}
