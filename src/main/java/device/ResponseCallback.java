/*
 * Handles the parsed login reply. On success it updates the client's accessToken from the
 * response's status field when a response exists, then hands the client's accessToken to the login
 * callback. Errors pass straight through, and with no callback onError returns false.
 */
package device;

import api.DeviceApi;
import api.error.ApiError;
import app.install4.DeviceLoginCallback;

public final class ResponseCallback implements DeviceApi.Callback<ApiResponse> {
    public final DeviceApiClient client;
    public final DeviceApi.Callback callback;

    public ResponseCallback(DeviceApiClient client, DeviceLoginCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override

    public final boolean onError(ApiError error) {
        return callback != null ?
                callback.onError(error)
                : false;
    }

    @Override

    public final void onSuccess(ApiResponse response) {
        // A null response leaves the previous token in place, and that older token is what the
        // callback receives.
        if (response != null) {
            client.accessToken = response.status;
        }

        if (callback != null) {
            callback.onSuccess(client.accessToken);
        }

    }
}
