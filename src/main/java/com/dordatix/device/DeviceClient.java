package com.dordatix.device;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;

/**
 * Every call except login sends the access token obtained by login, so those calls must follow a
 * successful login.
 */
public interface DeviceClient extends login.DeviceLoginApi, api.place.PlaceApi, com.dordatix.base.request.device.DeviceClient {

    /**
     * The older request layer's device calls (the v2 firmware interactor's), served by login and
     * getFirmwareInfo of this client: the token stays in this client as login keeps it.
     */
    @Override
    default void fetchDeviceToken(String username, String password, final com.dordatix.base.request.device.DeviceClient.DeviceResponse<Void> response) {
        login(username, password, new DeviceResponse<String>() {
            @Override
            public void onSuccess(String token) {
                response.onSuccess(null);
            }

            @Override
            public boolean onFailure(RequestError error) {
                return response.onError(new com.dordatix.base.request.error.RequestError(error.getMessage(), error));
            }
        });
    }

    @Override
    default void fetchFirmwareInfo(String firmwareVersion, String hardwareVersion, final com.dordatix.base.request.device.DeviceClient.DeviceResponse<com.dordatix.base.models.mgt.FirmwareInfo> response) {
        getFirmwareInfo(firmwareVersion, hardwareVersion, new DeviceResponse<FirmwareInfo>() {
            @Override
            public void onSuccess(final FirmwareInfo info) {
                response.onSuccess(info == null ? null : new com.dordatix.base.models.mgt.FirmwareInfo() {{
                    needToUpdate = info.needToUpdate();
                    firmwareUrl = info.getFirmwareUrl();
                }});
            }

            @Override
            public boolean onFailure(RequestError error) {
                return response.onError(new com.dordatix.base.request.error.RequestError(error.getMessage(), error));
            }
        });
    }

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
