/*
 * Home-management calls, each answered asynchronously through a GenericListener over a
 * GenericResponse. They cover rooms (add, update, remove), device and module assignment and
 * naming, home renaming, the therm mode, pairing start and stop, and a device-id consistency
 * check. Calls typed with Void report only success or failure, while addRoom, setThermMode and
 * checkDeviceIdConsistency return a body.
 */
package com.dordatix.legacy.base.request.api;

import com.dordatix.base.request.api.models.NewDeviceIdResponseModel;
import com.dordatix.base.models.common.home.RoomType;
import com.dordatix.base.models.common.home.ThermMode;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.models.AddRoomResult;

public interface HomeApi {
    /**
     * The result arrives as an AddRoomResult body instead of a return value.
     */
    void addRoom(String homeId, String roomName, RoomType roomType, GenericListener<GenericResponse<AddRoomResult>> genericListener);

    void removeRoom(String homeId, String roomId, GenericListener<GenericResponse<Void>> genericListener);

    void updateRoom(String homeId, String roomId, String roomName, RoomType roomType, GenericListener<GenericResponse<Void>> genericListener);

    void assignDevice(String homeId, String deviceId, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * Unlike most calls here, the device id comes before the home id.
     */
    void updateDevice(String deviceId, String homeId, String deviceName, GenericListener<GenericResponse<Void>> genericListener);

    void updateHome(String homeId, String homeName, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * Takes a module id as well as the device id, unlike removeDeviceFromRoom.
     */
    void assignDeviceToRoom(String homeId, String roomId, String deviceId, String moduleId, GenericListener<GenericResponse<Void>> genericListener);

    void updateModule(String homeId, String deviceId, String moduleId, String moduleName, GenericListener<GenericResponse<Void>> genericListener);

    void removeDeviceFromRoom(String homeId, String roomId, String deviceId, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * The response body is a plain String.
     */
    void setThermMode(String homeId, ThermMode thermMode, Long endTime, GenericListener<GenericResponse<String>> genericListener);

    void startPairing(String homeId, String deviceId, ModuleType moduleType, GenericListener<GenericResponse<Void>> genericListener);

    void stopPairing(String homeId, String deviceId, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * The device type is passed as an int, not as a ModuleType as in startPairing.
     */
    void checkDeviceIdConsistency(String deviceId, int deviceType, GenericListener<GenericResponse<NewDeviceIdResponseModel>> genericListener);
}
