/*
 * Wraps another HomeApi and sends five calls to a QueueApi instead of running them directly:
 * fetching all homes' data, fetching one home's data, fetching a home's status, and setting a
 * home's status (without an end time) or its configs. Every other call goes straight to the
 * wrapped implementation. Each queued call pairs three things: a request descriptor from this
 * package, which supplies the squash key and the merge rule; the wrapped method reference, adapted
 * by MethodHelper; and the call's arguments, in the wrapped method's parameter order. The queue
 * decides when a queued call reaches the wrapped API and its listener.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.base.model.response.user.GetUserResponse;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.request.cache.CacheTag;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.base.request.queue.impl.MethodHelper;
import com.dordatix.base.request.queue.impl.SquashRequestImpl;

import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds no mutable state of its own; all behaviour comes from the wrapped API and the queue.
 */
public class HomeApiQueueImpl implements HomeApi {

    /**
     * Does the real work: queued requests reach it through the method references built below, and
     * unqueued calls delegate to it directly.
     */
    private final HomeApi homeApi;
    /**
     * Receives each squashable request; the descriptor attached to the request supplies its squash
     * key and how its parameters merge with another's.
     */
    private final QueueApi queueApi;

    public HomeApiQueueImpl(final HomeApi homeApi,
                            final QueueApi queueApi) {
        this.homeApi = homeApi;
        this.queueApi = queueApi;
    }

    @Override
    public void getHomesData(final Collection<ModuleType> types, final GenericListener<GenericResponse<BaseData>> listener) {
        // All-homes fetches share the single key "HomesDataRequest", and HomesDataRequest's merge
        // keeps the first request's parameters, including its module types.
        this.queueApi.addRequestOnQueue(new SquashRequestImpl(new HomesDataRequest(),
                MethodHelper.method2(this.homeApi::getHomesData), types, listener));
    }

    @Override
    public void getHomeData(final String homeId, final Collection<ModuleType> types, final GenericListener<GenericResponse<BaseData>> listener) {
        // Arguments follow the wrapped method's order (homeId, types, listener); the key is per
        // home, for example "HomeDataRequesth1" for home h1.
        this.queueApi.addRequestOnQueue(new SquashRequestImpl(new HomeDataRequest(homeId),
                MethodHelper.method3(this.homeApi::getHomeData), homeId, types, listener));
    }

    @Override
    public void setHomeData(final Home home, final GenericListener<GenericResponse<Void>> listener) {
        // Writes that are not routed through the queue below go to the wrapped API at once and are
        // never merged with other calls.
        this.homeApi.setHomeData(home, listener);
    }

    @Override
    public void associateDevice(final String deviceId, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.associateDevice(deviceId, listener);
    }

    @Override
    public void createRoom(final String homeId, final String name, final RoomType roomType,
                           final GenericListener<GenericResponse<CreateRoomResult>> listener) {
        this.homeApi.createRoom(homeId, name, roomType, listener);
    }

    @Override
    public void updateRoom(final String homeId, final String roomId, final String name, final RoomType roomType,
                           final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.updateRoom(homeId, roomId, name, roomType, listener);
    }

    @Override
    public void removeRoom(final String homeId, final String roomId, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.removeRoom(homeId, roomId, listener);
    }

    @Override
    public void assignModuleToRoom(final String homeId, final String roomId, final String moduleId, final String bridgeId,
                                   final Boolean requestLocalization, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.assignModuleToRoom(homeId, roomId, moduleId, bridgeId, requestLocalization, listener);
    }

    @Override
    public void removeModuleFromRoom(final String homeId, final String moduleId, final String address,
                                     final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.removeModuleFromRoom(homeId, moduleId, address, listener);
    }

    @Override
    public void updateHome(final String homeId, final String name, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.updateHome(homeId, name, listener);
    }

    @Override
    public void assignDevice(final String homeId, final String roomId, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.assignDevice(homeId, roomId, listener);
    }

    @Override
    public void startPairing(final String deviceName, final String deviceAddress,
                             final ModuleType moduleType, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.startPairing(deviceName, deviceAddress, moduleType, listener);
    }

    @Override
    public void updateDevice(final String deviceId, final String deviceAddress, final String url,
                             final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.updateDevice(deviceId, deviceAddress, url, listener);
    }

    @Override
    public void updateModule(final String deviceAddress, final String moduleAddress, final String case4Url, final String case5Url,
                             final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.updateModule(deviceAddress, moduleAddress, case4Url, case5Url, listener);
    }

    @Override
    public void removeDeviceFromHome(final String deviceId, final String homeId, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.removeDeviceFromHome(deviceId, homeId, listener);
    }

    @Override
    public void removeUserAccessToHome(final String userId, final String homeId, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.removeUserAccessToHome(userId, homeId, listener);
    }

    @Override
    public void getUserInfo(final GenericListener<GenericResponse<GetUserResponse>> listener) {
        this.homeApi.getUserInfo(listener);
    }

    @Override
    public void getHomeStatus(final String homeId, final Collection<ModuleType> types, final GenericListener<GenericResponse<GetStatusData>> listener) {
        // The key "GetHomeStatusRequest" plus the home id differs from the HomeDataRequest key for
        // the same home, so a status fetch and a data fetch never share a key.
        this.queueApi.addRequestOnQueue(new SquashRequestImpl(new GetHomeStatusRequest(homeId),
                MethodHelper.method3(this.homeApi::getHomeStatus), homeId, types, listener));
    }

    @Override
    public void getHomeConfigs(final CacheTag cacheTag, final String homeId, final Collection<ModuleType> types, final GenericListener<GenericResponse<GetStatusData>> listener) {
        // Config reads take a cache tag and are not queued, unlike status reads.
        this.homeApi.getHomeConfigs(cacheTag, homeId, types, listener);
    }

    @Override
    public void setHomeStatus(final Home home, final GenericListener<GenericResponse<GetStatusData>> listener) {
        // home.id() is read before queueing, so a null home throws here; SetHomeStatusRequest
        // folds a later status set for the same home into this one's Home.
        this.queueApi.addRequestOnQueue(new SquashRequestImpl(new SetHomeStatusRequest(home.id()),
                MethodHelper.method2(this.homeApi::setHomeStatus), home, listener));
    }

    @Override
    public void setHomeStatus(final Home home, final Long endTime, final GenericListener<GenericResponse<GetStatusData>> listener) {
        // The end-time variant bypasses the queue, so it is never merged with queued status sets.
        this.homeApi.setHomeStatus(home, endTime, listener);
    }

    @Override
    public void setHomeConfigs(final Home home, final GenericListener<GenericResponse<GetStatusData>> listener) {
        // Config sets for one home share a key; SetHomeConfigsRequest merges a later Home's
        // modules and rooms into the queued one.
        this.queueApi.addRequestOnQueue(new SquashRequestImpl(new SetHomeConfigsRequest(home.id()),
                MethodHelper.method2(this.homeApi::setHomeConfigs), home, listener));
    }

    @Override
    public void updateHomePlace(final String homeId, final float latitude, final float longitude, final Float altitude,
                                final Boolean update, final String address, final String country, final String postcode,
                                final String state, final TimeZone timezone, final Boolean capture, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.updateHomePlace(homeId, latitude, longitude, altitude, update, address, country, postcode, state, timezone, capture, listener);
    }

    @Override
    public void getScenarios(final CacheTag cacheTag, final String home, final List<String> gmtime,
                             final List<String> localTime, final GenericListener<GenericResponse<GetStatusData>> listener) {
        this.homeApi.getScenarios(cacheTag, home, gmtime, localTime, listener);
    }

    @Override
    public void setScenarios(final Home home, final GenericListener<GenericResponse<GetStatusData>> listener) {
        // Scenario writes also carry a Home but bypass the queue, so they are not merged with
        // queued status or config sets.
        this.homeApi.setScenarios(home, listener);
    }

    @Override
    public void setThermMode(final String homeId, final String mode, final Long endTime, final String therm,
                             final Long timestamp, final GenericListener<GenericResponse<Void>> listener) {
        this.homeApi.setThermMode(homeId, mode, endTime, therm, timestamp, listener);
    }
}
