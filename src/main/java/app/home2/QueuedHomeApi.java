/*
 * Wraps a HomeApi so that some calls become queued requests while the rest go straight through. A
 * queued call builds a request object, a task holding the action that calls the wrapped api, and
 * an argument array. It hands the three to the executor's handleFrame as a SquashableRequest. Each
 * array is laid out in the order its action reads its arguments. The set-configs and two-argument
 * set-status requests carry mergeParameters that combine HomeData arguments.
 */
package app.home2;

import com.google.firebase.crashlytics.internal.common.GetHomeStatusCaller;
import com.dordatix.base.homeapi.HomeApi;

import codec2.ReedSolomonCodec;
import app.apicache.CacheKey;
import app.api.callback.ResultCallback;
import command.FrameListener;
import app.homeapi.HomeApiClient;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.home.model2.GetHomeUsersData;
import app.home.model2.HomeStatus;
import app.home.model2.ReadOnlyDevices;
import homes.HomesRequest;
import homestatus.HomeStatusRequest;
import app.jobs.BiAction;
import app.jobs.BiActionTask;
import app.jobs.QuadActionTask;
import app.jobs.SquashableRequest;
import app.jobs.TriAction;
import app.jobs.TriActionTask;
import app.room.RoomType;
import room.Room;
import app.melrelix.ZonesHolder;
import app.sync.ModuleType;
import user.UserResponse;

import androidx.appcompat.app.GetReadOnlyDevicesRequest;

import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;

public final class QueuedHomeApi implements HomeApi {
    /**
     * Receives every direct call and is the target of each queued action; a HomeApiClient is
     * accepted here, so that type must implement HomeApi.
     */
    public final HomeApi api;
    /**
     * Sink for queued work; handleFrame is the only method used on it.
     */
    public final FrameListener executor;

    public QueuedHomeApi(HomeApiClient api, FrameListener executor) {
        this.api = api;
        this.executor = executor;
    }

    @Override
    public final void assignDevice(String homeId, String deviceId, ResultCallback<ZonesHolder<Void>> callback) {
        // Device and room edits such as this one are not queued: the call reaches the wrapped api
        // at once with its arguments unchanged.
        this.api.assignDevice(homeId, deviceId, callback);
    }

    @Override
    public final void assignModuleToRoom(String homeId, String deviceId, String roomId, String key, Boolean setto, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.assignModuleToRoom(homeId, deviceId, roomId, key, setto, callback);
    }

    @Override
    public final void associateDevice(String deviceId, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.associateDevice(deviceId, callback);
    }

    @Override
    public final void createRoom(String homeId, String roomName, RoomType roomType, ResultCallback<ZonesHolder<Room>> callback) {
        this.api.createRoom(homeId, roomName, roomType, callback);
    }

    /**
     * Reading configs is direct, even though setHomeConfigs below is queued.
     */
    @Override
    public final void getHomeConfigs(CacheKey key, String homeId, Collection<ModuleType> authorizedModuleTypes, Collection<String> removedModules, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        this.api.getHomeConfigs(key, homeId, authorizedModuleTypes, removedModules, callback);
    }

    @Override
    public final void getHomeData(String homeId, boolean appLight, Collection<ModuleType> authorizedModuleTypes, ResultCallback<ZonesHolder<AccountSource>> callback) {
        // The request is built from the home id alone; appLight and the module types travel only
        // in the argument array, ordered homeId, appLight, types, callback.
        ReedSolomonCodec request = new ReedSolomonCodec(homeId);
        QuadActionTask task = new QuadActionTask<>();
        task.action = new HomeApiCallback(api);
        // appLight is boxed so it fits the Object array.
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{homeId, Boolean.valueOf(appLight), authorizedModuleTypes, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void getHomeStatus(String homeId, Collection<ModuleType> authorizedModuleTypes, Collection<String> removedModules, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // The status request is created with 0 and gets its home id by field assignment
        // afterwards; the array holds homeId, module types, removed modules, callback.
        HomeStatusRequest requests = new HomeStatusRequest(0);
        requests.homeId = homeId;
        QuadActionTask task = new QuadActionTask<>();
        task.action = new GetHomeStatusCaller(api);
        SquashableRequest items = new SquashableRequest(requests, task, new Object[]{homeId, authorizedModuleTypes, removedModules, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void getHomeUsers(String homeId, ResultCallback<ZonesHolder<GetHomeUsersData>> callback) {
        // HomeUsersCaller.apply casts the first element to String and the second to
        // ResultCallback, matching this homeId, callback array.
        HomeUsersRequest request = new HomeUsersRequest(homeId);
        BiActionTask task = new BiActionTask<>();
        task.action = new HomeUsersCaller(api);
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{homeId, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void getHomeUsersWithCache(CacheKey key, String homeId, ResultCallback<ZonesHolder<GetHomeUsersData>> callback) {
        HomeUsersRequest request = new HomeUsersRequest(homeId);
        // Method reference bound to the wrapped api; arguments go as key, homeId, callback. The
        // request type is the same HomeUsersRequest as in getHomeUsers, so the cache key appears
        // only in the arguments.
        TriAction action = (TriAction<CacheKey, String, ResultCallback>) api::getHomeUsersWithCache;
        TriActionTask task = new TriActionTask<>();
        task.action = action;
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{key, homeId, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void getHomesData(boolean appLight, Collection<ModuleType> authorizedModuleTypes, ResultCallback<ZonesHolder<AccountSource>> callback) {
        // HomesRequest takes no arguments, so requests built here do not differ by home;
        // HomesDataCaller.accept unboxes the first element, hence the boxed appLight.
        HomesRequest request = new HomesRequest();
        TriActionTask task = new TriActionTask<>();
        task.action = new HomesDataCaller(api);
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{Boolean.valueOf(appLight), authorizedModuleTypes, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void getReadOnlyDevices(String homeId, ResultCallback<ZonesHolder<ReadOnlyDevices>> callback) {
        GetReadOnlyDevicesRequest request = new GetReadOnlyDevicesRequest(homeId);
        // Bound reference to getReadOnlyDevices, called with homeId then callback.
        BiAction action = (BiAction<String, ResultCallback>) api::getReadOnlyDevices;
        BiActionTask task = new BiActionTask<>();
        task.action = action;
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{homeId, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void getUserInfo(ResultCallback<ZonesHolder<UserResponse>> callback) {
        // User info is read directly, not through the executor.
        this.api.getUserInfo(callback);
    }

    @Override
    public final void removeDeviceFromHome(String homeId, String deviceId, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.removeDeviceFromHome(homeId, deviceId, callback);
    }

    @Override
    public final void removeModuleFromRoom(String homeId, String roomId, String moduleId, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.removeModuleFromRoom(homeId, roomId, moduleId, callback);
    }

    @Override
    public final void removeRoom(String homeId, String roomId, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.removeRoom(homeId, roomId, callback);
    }

    @Override
    public final void removeUserAccessToHome(String homeId, String userId, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.removeUserAccessToHome(homeId, userId, callback);
    }

    @Override
    public final void setDeviceStatus(String homeId, String deviceId, String json, String propName, ResultCallback<ZonesHolder<Void>> callback) {
        // json and propName are passed on as given, without parsing.
        this.api.setDeviceStatus(homeId, deviceId, json, propName, callback);
    }

    @Override
    public final void setHomeConfigs(HomeData homeData, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // The home id is read before queueing, so a null homeData throws NullPointerException
        // here. HomeConfigsMergeRequest.mergeParameters finds homeData as the first HomeData in
        // this array and may replace it with a merged copy.
        HomeConfigsMergeRequest request = new HomeConfigsMergeRequest(homeData.getHomeId());
        BiAction action = (BiAction<HomeData, ResultCallback>) api::setHomeConfigs;
        BiActionTask task = new BiActionTask<>();
        task.action = action;
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{homeData, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void setHomeData(HomeData homeData, ResultCallback<ZonesHolder<Void>> callback) {
        // Not passed through the executor, so no merge request applies to it.
        this.api.setHomeData(homeData, callback);
    }

    @Override
    public final void setHomeStatus(HomeData homeData, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // Same pattern as setHomeConfigs, but HomeStatusMergeRequest merges only module states;
        // HomeStatusCaller.apply reads homeData then callback.
        HomeStatusMergeRequest request = new HomeStatusMergeRequest(homeData.getHomeId());
        BiActionTask task = new BiActionTask<>();
        task.action = new HomeStatusCaller(api);
        SquashableRequest items = new SquashableRequest(request, task, new Object[]{homeData, callback});
        this.executor.handleFrame(items);
    }

    @Override
    public final void setThermMode(String homeId, String configId, Long deviceId, String roomId, Long option, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.setThermMode(homeId, configId, deviceId, roomId, option, callback);
    }

    @Override
    public final void startPairing(String homeId, String deviceId, ModuleType appId, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.startPairing(homeId, deviceId, appId, callback);
    }

    @Override
    public final void updateDevice(String homeId, String deviceId, String name, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.updateDevice(homeId, deviceId, name, callback);
    }

    @Override
    public final void updateDeviceData(String homeId, String deviceId, Map<String, String> parameters, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.updateDeviceData(homeId, deviceId, parameters, callback);
    }

    @Override
    public final void updateHome(String homeId, String name, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.updateHome(homeId, name, callback);
    }

    @Override
    public final void createHome(String name, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.createHome(name, callback);
    }

    @Override
    public final void updateHomePlace(String homeId, float latitude, float longitude, Float altitude, Boolean localizationOn, String city, String countryCode, String zipCode, String address, TimeZone selectedTimeZone, Boolean timeZoneAutoDetect, ResultCallback<ZonesHolder<Void>> callback) {
        // All twelve arguments are forwarded in the same order.
        this.api.updateHomePlace(homeId, latitude, longitude, altitude, localizationOn, city, countryCode, zipCode, address, selectedTimeZone, timeZoneAutoDetect, callback);
    }

    @Override
    public final void updateModule(String homeId, String subscriptionId, String attr, String value, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.updateModule(homeId, subscriptionId, attr, value, callback);
    }

    @Override
    public final void updateModuleData(String homeId, String moduleId, String key, Map<String, String> parameters, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.updateModuleData(homeId, moduleId, key, parameters, callback);
    }

    @Override
    public final void updateRoom(String homeId, String roomId, String name, RoomType setto, ResultCallback<ZonesHolder<Void>> callback) {
        this.api.updateRoom(homeId, roomId, name, setto, callback);
    }

    @Override
    public final void setHomeStatus(HomeData homeData, Long status, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // This overload with an explicit status bypasses the executor, unlike the two-argument
        // setHomeStatus above.
        this.api.setHomeStatus(homeData, status, callback);
    }

    @Override
    public final void getScenarios(String homeId, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        // Scenario reads and the write below both go straight to the wrapped api.
        this.api.getScenarios(homeId, callback);
    }

    @Override
    public final void setScenarios(HomeData homeData, ResultCallback<ZonesHolder<HomeStatus>> callback) {
        this.api.setScenarios(homeData, callback);
    }
}
