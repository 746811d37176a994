/*
 * Adapts results from DeviceApiClient.post to a DeviceApi.Callback by unwrapping the parsed
 * holder's value; the cancel flag is not used on error.
 */
package device;

import api.DeviceApi;
import api.error.ApiError;
import network.ResultListener;
import app.melrelix.ZonesHolder;

public final class ResultCallback implements ResultListener {

    public final DeviceApi.Callback callback;

    public ResultCallback(
            DeviceApi.Callback callback
    ) {
        this.callback = callback;
    }

    @Override

    public final boolean onError(ApiError error, boolean cancel) {
        return callback != null ?
                callback.onError(error)
                : false;
    }

    @Override

    public final void onSuccess(Object result) {
        // result must be a non-null ZonesHolder, otherwise the cast or the field read throws, even
        // when callback is null.
        ZonesHolder response = (ZonesHolder) result;
        if (callback != null) {
            callback.onSuccess(response.value);
        }
    }

}
