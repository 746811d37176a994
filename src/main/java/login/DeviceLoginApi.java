package login;

import api.error.ApiError;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;

/**
 * The device login as the app's install steps call it (app.install4.DeviceLoginTask, over the flow's
 * device client under ServiceKeys.deviceClientApiKey): the station's MAC address and Obveza secret
 * give a device API token. The device client (com.dordatix.device.DeviceClient) is this API: its
 * login does the work, its RequestError reaches the step as an ApiError.
 */
public interface DeviceLoginApi {

    interface Callback {
        /** The device API token (a String). */
        void onSuccess(Object result);

        boolean onFailure(ApiError apiError);
    }

    default void login(String macAddress, String deviceSecret, Callback callback) {
        ((DeviceClient) this).login(macAddress, deviceSecret, new DeviceClient.DeviceResponse<String>() {
            @Override
            public void onSuccess(String token) {
                callback.onSuccess(token);
            }

            @Override
            public boolean onFailure(RequestError error) {
                return callback.onFailure(new ApiError(error == null ? null : error.message(), error));
            }
        });
    }

    /**
     * The login of a station that gave its login protocol version. GUESS: the device client has one
     * login for every version, so the version is not sent.
     */
    default void login(String macAddress, String deviceSecret, int protocolVersion, Callback callback) {
        login(macAddress, deviceSecret, callback);
    }
}
