package com.dordatix.base.homeapi;

import app.api.callback.ResultCallback;
import app.apicache.CacheKey;
import app.home.model2.AccountSource;
import app.home.model2.GetHomeUsersData;
import app.home.model2.HomeStatus;
import app.home.model2.ReadOnlyDevices;
import app.home.model.HomeData;
import room.Room;
import app.melrelix.ZonesHolder;
import app.sync.ModuleType;

import app.room.RoomType;

import user.UserResponse;

import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;

/**
 * Specifies the home endpoints.
 */
public interface HomeApi {

    /**
     * Associates the client with the given access token.
     *
     * @param accessToken the AccessToken
     * @param callback    the result callback
     */
    void associateDevice(String accessToken, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Retrieve the data of the homes without naming a single home, unlike getHomeData, which takes
     * a homeId. overwrite_last_read and scopes are passed the same way as in getHomeData, where
     * scopes selects the module types to retrieve. Like every method of this interface it returns
     * nothing. Its result, an AccountSource wrapped in a ZonesHolder, is delivered only through
     * the callback.
     */
    void getHomesData(boolean overwrite_last_read, Collection<ModuleType> scopes, ResultCallback<ZonesHolder<AccountSource>> callback);

    /**
     * Retrieve the data of a single home.
     *
     * @param homeId              the id of the home
     * @param overwrite_last_read whether the last read should be overwritten
     * @param scopes              the module types to retrieve
     * @param callback            the result callback
     */
    void getHomeData(String homeId, boolean overwrite_last_read, Collection<ModuleType> scopes, ResultCallback<ZonesHolder<AccountSource>> callback);

    /**
     * Update the place of the home.
     *
     * @param name       the name of the home
     * @param city       the city of the home
     * @param country    the country code of the home
     * @param timezone   the timezone of the home
     * @param altitude   the altitude of the home
     * @param latitude   the latitude of the home
     * @param longitude  the longitude of the home
     * @param useDst     manage dst of the home
     * @param street     the street of the home
     * @param manual     whether the position is manual
     * @param postalCode the postal code of the home
     * @param callback   the result callback
     */
    void updateHomePlace(String name, float latitude, float longitude, Float altitude, Boolean manual, String street, String postalCode, String city, String country, TimeZone timezone, Boolean useDst, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Update one or more data of the device.
     *
     * @param homeId       the id of the home
     * @param serialNumber the device serial number
     * @param deviceName   the new name of the device
     * @param callback     the result callback
     */
    void updateDevice(String homeId, String serialNumber, String deviceName, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Retrieve the home status.
     *
     * @param homeId         the id of the home
     * @param thermModes     the module types to retrieve
     * @param smartSwitches  a list of module to retrieve
     * @param callback       the result callback with a home description
     */
    void getHomeStatus(String homeId, Collection<ModuleType> thermModes, Collection<String> smartSwitches, ResultCallback<ZonesHolder<HomeStatus>> callback);

    /**
     * Update the home name.
     *
     * @param homeId   the id of the home
     * @param homeName the new name of the home
     * @param callback the result callback
     */
    void updateHome(String homeId, String homeName, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Create a home of the given name for the account (the create-home step of the install).
     *
     * @param homeName the name of the new home
     * @param callback the result callback
     */
    void createHome(String homeName, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Start pairing a device with the home.
     *
     * @param homeId     the id of the home
     * @param deviceId   the serial id of the device
     * @param moduleType the type of the paired devices
     * @param callback   the result callback
     */
    void startPairing(String homeId, String deviceId, ModuleType moduleType, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Retrieve the user information. No user id is passed in. The result arrives through the
     * callback as a UserResponse wrapped in a ZonesHolder.
     */
    void getUserInfo(ResultCallback<ZonesHolder<UserResponse>> callback);

    /**
     * Remove an user from the home.
     *
     * @param homeId         the id of the home
     * @param userToRemoveId the id of the user to remove from the home
     * @param callback       the result callback
     */
    void removeUserAccessToHome(String homeId, String userToRemoveId, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Remove a room from home.
     *
     * @param homeId   the id of the home
     * @param roomId   the id of the room to remove
     * @param callback the result callback
     */
    void removeRoom(String homeId, String roomId, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Update data for a home.
     *
     * @param request  the home update request
     * @param callback the result callback
     */
    void setHomeData(HomeData request, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Get users that have access to a home
     *
     * @param homeId   the id of the home
     * @param callback the result callback
     */
    void getHomeUsers(String homeId, ResultCallback<ZonesHolder<GetHomeUsersData>> callback);

    /**
     * Get users that have access to a home, using the given cache key.
     *
     * @param version  the cache key
     * @param homeId   the id of the home
     * @param callback the result callback
     */
    void getHomeUsersWithCache(CacheKey version, String homeId, ResultCallback<ZonesHolder<GetHomeUsersData>> callback);

    /**
     * Send an order to control a given device.
     *
     * @param homeId               the id of the home
     * @param controlledDeviceId   the id of the device to control
     * @param command              the command to apply to the device
     * @param userPreferredCommand the command preferred by the user, nullable
     * @param callback             the result callback
     */
    void setDeviceStatus(String homeId, String controlledDeviceId, String command, String userPreferredCommand, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Create a room from home.
     *
     * @param homeId   the id of the home
     * @param roomName the name of the room to create
     * @param callback the result callback
     */
    void createRoom(String homeId, String roomName, RoomType roomType, ResultCallback<ZonesHolder<Room>> callback);

    /**
     * Update a room.
     *
     * @param homeId   the id of the home
     * @param roomId   the id of the room to update
     * @param newName  the new name of the room to update
     * @param callback the result callback
     */
    void updateRoom(String homeId, String roomId, String newName, RoomType roomType, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Assign a module to a room
     *
     * @param homeId    the id of the home
     * @param roomId    the id of the room to assign the module to
     * @param deviceId  the id of the device the module is assigned to
     * @param moduleId  the id of the module to assign
     * @param isSwitch  true if the module is a switch
     * @param callback  the result callback
     */
    void assignModuleToRoom(String homeId, String deviceId, String moduleId, String roomId, Boolean isSwitch, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Remove a module from a room
     *
     * @param homeId    the id of the home
     * @param roomId    the id of the room the device is assigned to
     * @param moduleId  the id of the module to remove
     * @param callback  the result callback
     */
    void removeModuleFromRoom(String homeId, String roomId, String moduleId, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Assign a device to the home
     *
     * @param homeId    the id of the home
     * @param roomId    the id of the room to assign a device to
     * @param callback  the result callback
     */
    void assignDevice(String homeId, String roomId, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Remove a device from home
     *
     * @param homeId    the id of the home
     * @param roomId    the id of the room the device is assigned to
     * @param callback  the result callback
     */
    void removeDeviceFromHome(String homeId, String roomId, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Set the device therm mode
     *
     * @param homeId              the id of the home
     * @param controlledDeviceId  the id of the device to control
     * @param modeStatus          the status of the device
     * @param schedule_id         the id of the schedule
     * @param duration            the duration the modeStatus is set for (can be null)
     * @param callback            the result callback
     */
    void setThermMode(String homeId, String controlledDeviceId, Long schedule_id, String modeStatus, Long duration, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Retrieve the read-only devices for the given user mail address. The result arrives through
     * the callback as ReadOnlyDevices wrapped in a ZonesHolder.
     */
    void getReadOnlyDevices(String userMail, ResultCallback<ZonesHolder<ReadOnlyDevices>> callback);

    /**
     * Perform an update of a module.
     *
     * @param homeId      the id of the home
     * @param descriptor  the module reference
     * @param description the new name of the module
     * @param group_id    the new group of the module
     * @param callback    the result callback
     */
    void updateModule(String homeId, String descriptor, String description, String group_id, ResultCallback<ZonesHolder<Void>> callback);

    /**
     * Perform an additional update of a module.
     *
     * @param homeId       the id of the home
     * @param description  the new name of the module
     * @param descriptor   the module reference
     * @param moduleData   the data to update
     * @param routeHandler the result callback
     */
    void updateModuleData(String homeId, String description, String descriptor, Map<String, String> moduleData, ResultCallback<ZonesHolder<Void>> routeHandler);

    /**
     * Perform an update of device's additional data.
     *
     * @param homeId       the id of the home
     * @param descriptor   the device reference
     * @param moduleData   the data to update
     * @param routeHandler the result callback
     */
    void updateDeviceData(String homeId, String descriptor, Map<String, String> moduleData, ResultCallback<ZonesHolder<Void>> routeHandler);

    /**
     * Retrieve the home configs.
     *
     * @param version       home config version
     * @param homeId        the id of the home
     * @param thermMode     the module types to retrieve
     * @param moduleId      a list of module to retrieve
     * @param callback      the result callback with a home description
     */
    void getHomeConfigs(CacheKey version, String homeId, Collection<ModuleType> thermMode, Collection<String> moduleId, ResultCallback<ZonesHolder<HomeStatus>> callback);

    /**
     * Update the home configs.
     *
     * @param request  the home update request
     * @param callback the result callback with a home description
     */
    void setHomeConfigs(HomeData request, ResultCallback<ZonesHolder<HomeStatus>> callback);

    /**
     * Update the home status.
     *
     * @param request   the home update request
     * @param timestamp the time value sent with the request
     * @param callback  the result callback with a home description
     */
    void setHomeStatus(HomeData request, Long timestamp, ResultCallback<ZonesHolder<HomeStatus>> callback);

    /**
     * Update the home status.
     *
     * @param request  the home update request
     * @param callback the result callback with a home description
     */
    void setHomeStatus(HomeData request, ResultCallback<ZonesHolder<HomeStatus>> callback);

    /**
     * Get the scenarios of a home (POST getscenarios, the kit's GetScenariosHandler).
     *
     * @param homeId   the home id
     * @param callback the result callback with the home status holding the scenarios
     */
    void getScenarios(String homeId, ResultCallback<ZonesHolder<HomeStatus>> callback);

    /**
     * Write the scenarios of a home (POST setscenarios, the kit's UpdateScenariosHandler).
     *
     * @param request  the home carrying the scenarios
     * @param callback the result callback with a home description
     */
    void setScenarios(HomeData request, ResultCallback<ZonesHolder<HomeStatus>> callback);
}
