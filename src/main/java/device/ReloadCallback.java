/*
 * Connects the store's handleIfError step to the install-status query: once ready, it runs the
 * query with the store's current home as the user.
 */
package device;

import api.DeviceApi;
import api.error.ApiError;
import app.device.reset.IsInstalledCallback;
import app.ui4.ErrorCallback;

public final class ReloadCallback implements ErrorCallback {

    public final DeviceApiClient client;

    public final DeviceApi.Callback callback;

    public ReloadCallback(
            DeviceApiClient client,
            IsInstalledCallback callback
    ) {
        this.client = client;
        this.callback = callback;
    }

    @Override

    public final void onReady() {
        client.getUserToken(callback, client.store.currentHome());
    }

    @Override

    public final boolean onRetry(ApiError error, boolean back) {
        // The non-short-circuit | makes callback.onError run every time, and the result is true if
        // either it or back is true.
        return (callback != null) ?
                callback.onError(error) | back
                : back;
    }

}
