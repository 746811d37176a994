package com.dordatix.base.request.device;

import com.dordatix.base.models.mgt.FirmwareInfo;
import com.dordatix.base.request.error.RequestError;

/**
 * The {@link com.dordatix.base.request.device.impl.DeviceClientImpl} interface
 */
public interface DeviceClient {

    /**
     * Fetch the device token from backend with username / password
     *
     * @param username The username
     * @param password The password
     * @param response A generic response
     */
    void fetchDeviceToken(String username, String password, DeviceResponse<Void> response);

    /**
     * Request information about the firmware.
     *
     * @param firmwareVersion The version of the firmware of the module
     * @param hardwareVersion The version of the hardware of the module
     * @param response        The response
     */
    void fetchFirmwareInfo(String firmwareVersion, String hardwareVersion, DeviceResponse<FirmwareInfo> response);

    /**
     * The {@link com.dordatix.base.request.device.impl.DeviceClientImpl} response
     */
    public interface DeviceResponse<T> {

        /**
         * Called when the OAuth server responds.
         *
         * @param responseData The response data
         */
        void onSuccess(T responseData);

        /**
         * Called when the OAuth server returns an error.
         *
         * @param exception The exception
         * @return true if the error was handled
         */
        boolean onError(RequestError exception);
    }
}
