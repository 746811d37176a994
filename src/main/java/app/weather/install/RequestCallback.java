/*
 * Bridges a raw HTTP ResponseCallback to DeviceParamsRequest.Callback. On success the body bytes
 * pass through unchanged, and any failure becomes one generic ApiError.
 */
package app.weather.install;

import api.error.ApiError;
import api.error.ApiErrorCode;
import java.util.Map;
import net.jalvovia.ResponseCallback;


public final class RequestCallback implements ResponseCallback {
    public final DeviceParamsRequest.Callback listener;

    public RequestCallback(DeviceParamsRequest.Callback setupRequestListener) {
        this.listener = setupRequestListener;
    }

    @Override // net.jalvovia.ResponseCallback
    public final boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable error, boolean retryable) {
        DeviceParamsRequest.Callback callback = this.listener;
        // With no listener, returning false leaves the failure unhandled. Status, headers, body
        // and error are dropped either way, so every failure reads as UnknownError.
        if (callback == null) {
            return false;
        }
        callback.onError(new ApiError("Request failed", ApiErrorCode.UnknownError));
        return true;
    }

    @Override // net.jalvovia.ResponseCallback
    public final void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
        DeviceParamsRequest.Callback callback = this.listener;
        if (callback != null) {
            callback.onSuccess(body);
        }
    }
}
