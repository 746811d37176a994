/*
 * Turns each home-management call (homes, rooms, devices, modules, users, scenarios, thermostat
 * mode, location, pairing) into a RequestParams set of named values. It hands that set, with an
 * endpoint from HomeApiService, to the inherited request methods. Every method builds a fresh
 * RequestParams and adds the required ids, while optional values sit behind null checks or go
 * through addNullable. Most calls finish with executeRequest; the configs and users calls use send
 * with a cache key instead. The shared defaultHeaders map carries the JSON Content-Type, and
 * methods that add a per-call header copy it first. Each call pairs its endpoint with a parser
 * field, a new parser or VoidSerializer.INSTANCE, matching the callback's result type.
 */
package app.homeapi;

import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.apicache.CacheKey;
import app.apicache.CachingHttpClient;
import app.apicache.HomeDiskCache;
import app.config3.RuntimeConfigVisitor;
import app.contacts.ContactParser;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.home.model2.GetHomeUsersData;
import app.home.model2.HomeStatus;
import app.home.model2.ReadOnlyDevices;
import app.parsers.HomeMeasureParser;
import app.parsers.HomeParser;
import app.parsers.ReadOnlyHomeParser;
import app.parsers.StatusErrorsParser;
import app.melrelix.VoidSerializer;
import app.melrelix.ZonesHolder;
import app.sync.ModuleType;
import app.ui4.HomeController;
import app.room.RoomType;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.jalvovia.HttpClient;
import net.sydalor.HomeApiService;
import parser.ResultParser;
import user.UserResponse;
import room.Room;

import com.dordatix.base.homeapi.HomeApi;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Extends CachingHttpClient for executeRequest and send, and implements the HomeApi operations as
 * thin builders of request parameters.
 */
public final class HomeApiClient extends CachingHttpClient implements HomeApi {

    /**
     * Supplies endpoint descriptors; each request calls one getter and passes its result unchanged
     * to executeRequest or send.
     */
    public final HomeApiService api;

    /**
     * Shared by all calls and passed directly to most of them, so no method here writes to it
     * after construction; methods that need an extra header copy it instead.
     */
    public final HashMap<String, String> defaultHeaders;

    /**
     * Passed to every request alongside its RequestParams.
     */
    public final ParametersMapper requestBuilder;
    /**
     * Parser used for every call whose callback carries HomeStatus, from the scenario, config and
     * status methods alike.
     */
    public final StatusErrorsParser statusCallback;
    /**
     * Used only by getHomeUsersWithCache.
     */
    public final HomeParser usersCallback;
    /**
     * Used by getHomeData and getHomesData, whose callbacks carry AccountSource.
     */
    public final ReadOnlyHomeParser homeDataCallback;
    /**
     * Used only by getReadOnlyDevices.
     */
    public final HomeMeasureParser readOnlyCallback;

    public HomeApiClient(HomeApiService api, HomeController controller, HttpClient httpClient,
                         ReadOnlyHomeParser homeDataCallback,
                         StatusErrorsParser statusErrorsParser,
                         HomeParser usersCallback,
                         ParametersMapper requestBuilder,
                         DeviceInfo deviceInfo, HomeDiskCache diskCache,
                         RuntimeConfigVisitor runtimeConfigVisitor,
                         HomeMeasureParser readOnlyCallback) {
        // Hands controller, HTTP client, device info, disk cache and runtime config to
        // CachingHttpClient, where executeRequest and send come from.
        super(controller, httpClient, deviceInfo, diskCache, runtimeConfigVisitor);
        this.api = api;
        this.statusCallback = statusErrorsParser;
        this.usersCallback = usersCallback;
        this.requestBuilder = requestBuilder;
        this.homeDataCallback = homeDataCallback;
        this.readOnlyCallback = readOnlyCallback;
        // Filled once here; since no method puts into this map later, every request is handed this
        // Content-Type.
        this.defaultHeaders = new HashMap<>();
        this.defaultHeaders.put("Content-Type", "application/json; charset=utf-8");
    }

    @Override
    public final void assignDevice(final String homeId, final String deviceId, ResultCallback<ZonesHolder<Void>> callback) {
        // In each add call the value comes first and the parameter name second; both ids are
        // required and added without checks.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        // VoidSerializer.INSTANCE is the shared parser for calls whose callback carries Void.
        executeRequest(api.assignDeviceToHome(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void removeDeviceFromHome(final String homeId, final String deviceId, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        executeRequest(api.removeDeviceFromHome(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void setDeviceStatus(final String homeId, final String homekitId, final String status, final String value, ResultCallback<ZonesHolder<Void>> callback) {
        // The mapping is: homekitId goes out as device_id, status as homekit_data and value as
        // status; each of the last two is left out when null.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(homekitId, "device_id");
        if (status != null) {
            params.add(status, "homekit_data");
        }
        if (value != null) {
            params.add(value, "status");
        }
        // Passes a per-call copy rather than the shared map, though no header is added to it here.
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(defaultHeaders);
        executeRequest(api.setDeviceStatus(), headers, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }


    @Override
    public final void setHomeConfigs(HomeData home, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // The whole HomeData object is added as one value under "home", not broken into fields
        // here.
        RequestParams params = new RequestParams();
        params.add(home, "home");
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(defaultHeaders);
        executeRequest(api.setConfigs(), headers, requestBuilder, params, statusCallback, callback);
    }

    @Override
    public final void getScenarios(final String homeId, final ResultCallback<ZonesHolder<HomeStatus>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        executeRequest(api.getScenarios(), defaultHeaders, requestBuilder, params, statusCallback, callback);
    }

    @Override
    public final void setScenarios(final HomeData home, final ResultCallback<ZonesHolder<HomeStatus>> callback) {
        RequestParams params = new RequestParams();
        params.add(home, "home");
        executeRequest(api.setScenarios(), defaultHeaders, requestBuilder, params, statusCallback, callback);
    }

    /**
     * Same endpoint as the overload below, but sent with the shared headers and no correlation id.
     */
    @Override
    public final void setHomeStatus(final HomeData home, final ResultCallback<ZonesHolder<HomeStatus>> callback) {
        RequestParams params = new RequestParams();
        params.add(home, "home");
        executeRequest(api.setState(), defaultHeaders, requestBuilder, params, statusCallback, callback);
    }

    @Override
    public final void setHomeStatus(final HomeData home, final Long correlationId,
                                    final ResultCallback<ZonesHolder<HomeStatus>> callback) {
        RequestParams params = new RequestParams();
        params.add(home, "home");
        // Copies before adding X-CorrelationID so the id stays on this request; putting it into
        // defaultHeaders would attach it to every later call. For correlationId 42 the header
        // value is "42"; with null the copy just equals defaultHeaders.
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(defaultHeaders);
        if (correlationId != null) {
            headers.put("X-CorrelationID", String.valueOf(correlationId));
        }
        executeRequest(api.setState(), headers, requestBuilder, params,
                statusCallback, callback);
    }

    @Override
    public final void setHomeData(final HomeData home, final ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(home, "home");
        executeRequest(api.setHomeData(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void getHomeConfigs(CacheKey key, final String homeId, final Collection<ModuleType> appTypes, final Collection<String> modules,
                                     ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // ImmutableList.copyOf snapshots the caller's collections, so later changes to them don't
        // alter this request, and a null element makes copyOf throw NullPointerException. A null
        // collection skips the key entirely, while an empty one adds an empty list.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        if (appTypes != null) {
            params.add(ImmutableList.copyOf(appTypes), "device_types");
        }
        if (modules != null) {
            params.add(ImmutableList.copyOf(modules), "module_ids");
        }
        // Goes through send instead of executeRequest, tagged with a ListStack of "configs" and
        // the home id plus the caller's CacheKey.
        send(new app.compose.runtime.ListStack("configs", homeId), key,
                api.getConfigs(), defaultHeaders,
                requestBuilder, params, statusCallback, callback);
    }


    @Override
    public final void getHomeData(final String homeId,
                                  final boolean syncHomes,
                                  final Collection<ModuleType> appTypes,
                                  final ResultCallback<ZonesHolder<AccountSource>> callback) {
        // sync_measurements is a primitive boolean and always added; home_id is what sets this
        // apart from getHomesData, which uses the same endpoint and parser without it.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(syncHomes, "sync_measurements");
        if (appTypes != null) {
            params.add(ImmutableList.copyOf(appTypes), "device_types");
        }
        executeRequest(api.getHomesData(), defaultHeaders, requestBuilder, params, homeDataCallback, callback);
    }

    @Override
    public final void getHomesData(final boolean syncHomes,
                                   final Collection<ModuleType> appTypes,
                                   final ResultCallback<ZonesHolder<AccountSource>> callback) {
        RequestParams params = new RequestParams();
        params.add(syncHomes, "sync_measurements");
        if (appTypes != null) {
            params.add(ImmutableList.copyOf(appTypes), "device_types");
        }
        executeRequest(api.getHomesData(), defaultHeaders, requestBuilder, params, homeDataCallback, callback);
    }

    @Override
    public final void getHomeUsers(final String homeId, ResultCallback<ZonesHolder<GetHomeUsersData>> callback) {
        // Delegates with a null CacheKey, so both user entry points build one request shape.
        getHomeUsersWithCache(null, homeId, callback);
    }

    @Override
    public final void getHomeUsersWithCache(CacheKey cacheKey, String homeId, ResultCallback<ZonesHolder<GetHomeUsersData>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        // version is fixed at 2 for every users request.
        params.add(2, "version");
        // Tagged with "users" and the home id, parallel to the "configs" tag in getHomeConfigs.
        send(new app.compose.runtime.ListStack("users", homeId), cacheKey,
                api.getHomeUsers(), defaultHeaders,
                requestBuilder, params, usersCallback, callback);
    }

    @Override
    public final void getHomeStatus(final String homeId, final Collection<ModuleType> appTypes, final Collection<String> moduleIds, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // Same null and empty handling of the two collections as getHomeConfigs, but sent through
        // executeRequest with no cache key.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        if (appTypes != null) {
            params.add(ImmutableList.copyOf(appTypes), "device_types");
        }
        if (moduleIds != null) {
            params.add(ImmutableList.copyOf(moduleIds), "module_ids");
        }
        executeRequest(api.getHomeStatus(), defaultHeaders, requestBuilder, params, statusCallback, callback);
    }

    @Override
    public final void getUserInfo(ResultCallback<ZonesHolder<UserResponse>> callback) {
        // Sends no parameters; a new ContactParser is created per call rather than held in a
        // field.
        RequestParams params = new RequestParams();
        executeRequest(api.getUser(), defaultHeaders, requestBuilder, params, new ContactParser(), callback);
    }

    @Override
    public final void removeUserAccessToHome(final String homeId, final String userId, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(userId, "user_id");
        executeRequest(api.removeUserAccessToHome(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void updateHome(String homeId, String homeName, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(homeName, "name");
        executeRequest(api.updateHome(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void createHome(String homeName, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeName, "name");
        executeRequest(api.createHome(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void createRoom(final String homeId, final String name, final RoomType roomTypes, ResultCallback<ZonesHolder<Room>> callback) {
        // roomTypes is read for its value without a check, so it must be non-null here, whereas
        // updateRoom omits type when null. This is the only room call with a Room result, parsed
        // by a fresh ResultParser.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(name, "name");
        params.add(roomTypes.value, "type");
        executeRequest(api.addRoomToHome(), defaultHeaders, requestBuilder, params, new ResultParser(), callback);
    }

    @Override
    public final void updateRoom(final String homeId, final String roomId, final String name, final RoomType roomTypes, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(roomId, "room_id");
        params.add(name, "name");
        if (roomTypes != null) {
            params.add(roomTypes.value, "type");
        }
        executeRequest(api.updateRoom(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void removeRoom(final String homeId, final String roomId, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(roomId, "room_id");
        executeRequest(api.removeRoomFromHome(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void updateDevice(final String homeId, final String deviceId, final String name, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        params.add(name, "name");
        executeRequest(api.updateDevice(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void updateDeviceData(final String homeId, final String deviceId, final Map<String, String> data, ResultCallback<ZonesHolder<Void>> callback) {
        // data must be non-null; each entry is added after the two ids with its key as the
        // parameter name, in the map's iteration order. An empty map sends only the ids, and the
        // endpoint is the same one updateDevice uses.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            params.add(entry.getValue(), key);
        }
        executeRequest(api.updateDevice(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void updateModule(final String homeId, final String deviceId, final String moduleId, final String name, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        params.add(moduleId, "module_id");
        params.add(name, "name");
        executeRequest(api.updateModule(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void updateModuleData(final String homeId, final String deviceId, final String moduleId, final Map<String, String> data, ResultCallback<ZonesHolder<Void>> callback) {
        // Mirrors updateDeviceData with module_id added, and shares the updateModule endpoint.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        params.add(moduleId, "module_id");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            params.add(entry.getValue(), key);
        }
        executeRequest(api.updateModule(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void assignModuleToRoom(final String homeId, final String deviceId, final String moduleId, final String roomId, final Boolean chainedSearch, ResultCallback<ZonesHolder<Void>> callback) {
        // module_id and installer are optional while room_id is always added; chainedSearch
        // travels as the installer value.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        if (moduleId != null) {
            params.add(moduleId, "module_id");
        }
        params.add(roomId, "room_id");
        if (chainedSearch != null) {
            params.add(chainedSearch, "installer");
        }
        executeRequest(api.assignDeviceToRoom(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void removeModuleFromRoom(final String homeId, final String deviceId, final String moduleId, ResultCallback<ZonesHolder<Void>> callback) {
        // Without a moduleId only the home and device ids are sent.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        if (moduleId != null) {
            params.add(moduleId, "module_id");
        }
        executeRequest(api.removeDeviceFromRoom(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }


    @Override
    public final void setThermMode(final String homeId, final String mode, final Long endtime, final String scheduleId, final Long correlationId, ResultCallback<ZonesHolder<Void>> callback) {
        // mode is always sent; endtime and schedule_id are each skipped when null.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(mode, "mode");
        if (endtime != null) {
            params.add(endtime, "endtime");
        }
        if (scheduleId != null) {
            params.add(scheduleId, "schedule_id");
        }
        // Copied for the same reason as in setHomeStatus, so the correlation header never lands in
        // the shared map.
        HashMap<String, String> authHeaders = new HashMap<>();
        authHeaders.putAll(defaultHeaders);
        if (correlationId != null) {
            authHeaders.put("X-CorrelationID", String.valueOf(correlationId));
        }
        executeRequest(api.setThermMode(), authHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);

    }

    @Override
    public final void updateHomePlace(final String homeId, final float latitude, final float longitude,
                                final Float altitude, final Boolean availability, final String countryCode,
                                final String city, final String country, final String address, final TimeZone tz, final Boolean stations,
                                final ResultCallback<ZonesHolder<Void>> callback) {
        // latitude and longitude are primitives and always added; the optional fields go through
        // addNullable. Several names change on the way: countryCode becomes country, country
        // becomes country_name, address becomes description and availability becomes safe.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(latitude, "lat");
        params.add(longitude, "lon");
        params.addNullable(altitude, "altitude");
        params.addNullable(availability, "safe");
        params.addNullable(countryCode, "country");
        params.addNullable(city, "city");
        params.addNullable(country, "country_name");
        params.addNullable(address, "description");

        // The zone is sent as its ID string, e.g. a TimeZone for "Europe/Paris" gives
        // "Europe/Paris"; a null tz leaves tz out.
        if (tz != null) {
            String tzString = tz.getID();
            params.addNullable(tzString, "tz");
        }

        // stations is sent under the name improve_loc.
        params.addNullable(stations, "improve_loc");
        executeRequest(api.updateHomePlace(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void associateDevice(final String deviceAuthToken, ResultCallback<ZonesHolder<Void>> callback) {
        RequestParams params = new RequestParams();
        // The device token is the only parameter; no home id is sent.
        params.add(deviceAuthToken, "access_token_device");
        executeRequest(api.associateDevice(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

    @Override
    public final void getReadOnlyDevices(final String stationId, ResultCallback<ZonesHolder<ReadOnlyDevices>> callback) {
        // With a null stationId the request carries no parameters at all.
        RequestParams params = new RequestParams();
        if (stationId != null) {
            params.add(stationId, "station_id");
        }
        executeRequest(api.getReadonlyDeviceState(), defaultHeaders, requestBuilder, params, readOnlyCallback, callback);
    }

    @Override
    public final void startPairing(final String homeId, final String deviceId, final ModuleType smartzone, ResultCallback<ZonesHolder<Void>> callback) {
        // smartzone must be non-null, since its value is read unchecked and sent as module_type.
        RequestParams params = new RequestParams();
        params.add(homeId, "home_id");
        params.add(deviceId, "device_id");
        params.add(smartzone.value, "module_type");
        executeRequest(api.startPairing(), defaultHeaders, requestBuilder, params, VoidSerializer.INSTANCE, callback);
    }

}
