package com.dordatix.library.oauth;

import java.util.HashMap;

/**
 * The NAOAuthUserBase class is the base class of the user authentication classes.
 */
public abstract class NAOAuthUserBase extends NAOAuth {

    /** The session data and state kept between screens (the launcher routing clears both). */
    public Object storedSessionData;
    public Object storedSessionState;

    /** Names a device of the user (modifydeviceparam; answer: message 8). */
    public final void renameDevice(String deviceId, String name)
    {
        request(modifyDeviceParamUrl, 8, "access_token", accessToken, "device_id", deviceId, "module_name", name);
    }

    public final void setModuleName(String moduleId, String name)
    {
        renameDevice(moduleId, name);
    }

    /** Names the user's station (modifydeviceparam; answer: message 9). */
    public final void renameStation(String stationId, String name)
    {
        request(modifyDeviceParamUrl, 9, "access_token", accessToken, "device_id", stationId, "station_name", name);
    }

    /**
     * A module joins the station (associatemodule with that token; answer: message 129). The flag
     * (a module just added, true, or one the station already knew) has no parameter of the request.
     */
    public final void associateModule(String token, String stationId, String moduleId, Boolean added)
    {
        request(associateModuleUrl, 129, "access_token", token, "device_id", stationId, "module_id", moduleId);
    }

    public final void addModule(String token, String stationId, String moduleId, Boolean added)
    {
        associateModule(token, stationId, moduleId, added);
    }

    /** A module leaves the station (dissociatemodule; answer: message 130). */
    public final void dissociateModule(String token, String stationId, String moduleId)
    {
        request(dissociateModuleUrl, 130, "access_token", token, "device_id", stationId, "module_id", moduleId);
    }

    /**
     * Creates a user authentication with the given log tag and authentication index.
     */
    public NAOAuthUserBase(String TAG, int authenticationIndex)
    {
        // Tag and index go unchanged to NAOAuth; subclasses supply the refresh behaviour.
        super(TAG, authenticationIndex);
    }

    // The user's requests of the installer; each answer goes to the listeners of its message type.

    /**
     * Associates a module with a station of the user's account (answer: message 129). The legacy flag
     * picks the legacy url, which names the same end point.
     */
    public final void associateModule(String pAccessToken, String deviceId, String moduleId, Boolean legacy)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", pAccessToken);
        params.put("device_id", deviceId);
        params.put("module_id", moduleId);
        queue.add(new NAOMsg(Boolean.TRUE.equals(legacy) ? associateModuleLegacyUrl : associateModuleUrl, params, 2, 129));
    }

    /** Removes a module from the station (answer: message 130). */
    public final void dissociateModule(String pAccessToken, String deviceId, String moduleId)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", pAccessToken);
        params.put("device_id", deviceId);
        params.put("module_id", moduleId);
        queue.add(new NAOMsg(dissociateModuleUrl, params, 2, 130));
    }

    /** Asks the type of the module with that MAC address (answer: message 66, its body's "type"). */
    public final void requestModuleType(String moduleId)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken);
        params.put("module_id", moduleId);
        queue.add(new NAOMsg(getModuleTypeUrl, params, 2, 66));
    }

    /** Names a device or module (answer: message 8). */
    public final void renameDevice(String deviceId, String name)
    {
        modifyDeviceParam(deviceId, "module_name", name, 8);
    }

    /** Names the station (answer: message 9). */
    public final void renameStation(String deviceId, String name)
    {
        modifyDeviceParam(deviceId, "station_name", name, 9);
    }

    private void modifyDeviceParam(String deviceId, String key, String value, int msgType)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken);
        params.put("device_id", deviceId);
        params.put(key, value);
        queue.add(new NAOMsg(modifyDeviceParamUrl, params, 2, msgType));
    }
}
