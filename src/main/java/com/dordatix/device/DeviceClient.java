package com.dordatix.device;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;

/**
 * Every call except login sends the access token obtained by login, so those calls must follow a
 * successful login.
 */
public interface DeviceClient extends login.DeviceLoginApi, api.place.PlaceApi {

    interface DeviceResponse<T> {
        void onSuccess(T result);
        /**
         * The returned boolean is passed back to the request layer as the failure listener's
         * result. In isDeviceInstalled it can also request a retry.
         */
        boolean onFailure(RequestError error);
    }

    /**
     * Login to device. Start OAuth2 protocol with device.
     * @param username User name.
     * @param password Password.
     * @param response DeviceResponse.
     */
    void login(String username, String password, DeviceResponse<String> response);

    /**
     * Query firmware information. Allowed to call after login.
     * @param currentFw Current firmware version.
     * @param hwVersion Hardware version.
     * @param response DeviceResponse.
     */
    void getFirmwareInfo(String currentFw, String hwVersion, DeviceResponse<FirmwareInfo> response);

    /**
     * Update location. Allowed to call after login.
     * @param timezone Timezone.
     * @param longitude GPS longitude.
     * @param latitude GPS latitude.
     * @param altitude Altitude in meters.
     * @param response DeviceResponse.
     */
    void upsertPlace(String timezone, Double longitude, Double latitude, Double altitude, DeviceResponse<Void> response);

    /**
     * Update location from IP. Allowed to call after login.
     * @param response DeviceResponse.
     */
    void upsertPlaceFromIp(DeviceResponse<Void> response);

    /**
     * Check if device installed. Allowed to call after login.
     * @param response DeviceResponse.
     */
    void isDeviceInstalled(DeviceResponse<DeviceInstalledResponse> response);

    /**
     * Reset device, Allowed to call after login.
     * @param response DeviceResponse.
     * @param keepNetworkParameters Sent as force_reconnection.
     */
    void selfReset(DeviceResponse<Void> response, boolean keepNetworkParameters);
}
