package com.dordatix.library.oauth;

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

    /** A module leaves the station (dissociatemodule; answer: message 130). */
    public final void dissociateModule(String token, String stationId, String moduleId)
    {
        request(dissociateModuleUrl, 130, "access_token", token, "device_id", stationId, "module_id", moduleId);
    }

    /** Asks the type of the module with that MAC address (answer: message 66, its body's "type"). */
    public final void requestModuleType(String moduleMac)
    {
        request(getModuleTypeUrl, 66, "access_token", accessToken, "module_id", moduleMac);
    }

    /**
     * Creates a user authentication with the given log tag and authentication index.
     */
    public NAOAuthUserBase(String TAG, int authenticationIndex)
    {
        // Tag and index go unchanged to NAOAuth; subclasses supply the refresh behaviour.
        super(TAG, authenticationIndex);
    }
}
