/*
 * An ErrorCallback whose onFailure2 requests the checkdoublemac endpoint. It builds the URL from
 * the shared base URL, the controller's current access token, the device token and the firmware
 * version, and sends it through client2.getData with the shared headers. The raw reply, or a
 * generic error, then goes to the listener. onRetry does not resend anything: it reports a failed
 * token refresh to the listener.
 */
package app.weather.install;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.ui4.ErrorCallback;
import java.util.HashMap;
import java.util.Map;
import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;

public final class TokenRefreshTask implements ErrorCallback {
    public final DeviceParamsRequest api;
    public final String deviceToken;
    public final String firmwareVersion;
    public final DeviceParamsRequest.Callback listener;

    public TokenRefreshTask(DeviceParamsRequest deviceParamsRequest, String deviceToken, String firmwareVersion, DeviceParamsRequest.Callback doubleMacCheckListener) {
        this.api = deviceParamsRequest;
        this.deviceToken = deviceToken;
        this.firmwareVersion = firmwareVersion;
        this.listener = doubleMacCheckListener;
    }

    @Override // app.ui4.ErrorCallback
    public final void onFailure2() {
        DeviceParamsRequest deviceParamsRequest = this.api;
        // Query order is access_token from currentHome(), then access_token_device, then fw, with
        // each value encoded by Uri.Builder.
        String uri = deviceParamsRequest.urls.baseUrl.buildUpon().appendPath("checkdoublemac").appendQueryParameter("access_token", deviceParamsRequest.environment.currentHome()).appendQueryParameter("access_token_device", this.deviceToken).appendQueryParameter("fw", this.firmwareVersion).build().toString();
        HttpClient httpClient = deviceParamsRequest.client2;
        HashMap hashMap = deviceParamsRequest.headers;
        // Handles replies the way RequestCallback does: with no listener a failure stays
        // unhandled, and any failure becomes an UnknownError ApiError whatever the status code.
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override // net.jalvovia.ResponseCallback
            public final boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable error, boolean retryable) {
                DeviceParamsRequest.Callback callback = TokenRefreshTask.this.listener;
                if (callback == null) {
                    return false;
                }
                callback.onError(new ApiError("Request failed", ApiErrorCode.UnknownError));
                return true;
            }

            @Override // net.jalvovia.ResponseCallback
            public final void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                DeviceParamsRequest.Callback callback = TokenRefreshTask.this.listener;
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }
        };
        httpClient.getData(uri, hashMap, responseCallback);
    }

    @Override // app.ui4.ErrorCallback
    public final boolean onRetry(ApiError apiError, boolean retryable) {
        // The incoming apiError and retry flag are ignored, and a listener present always gets
        // InvalidRefreshToken.
        DeviceParamsRequest.Callback callback = this.listener;
        if (callback == null) {
            return false;
        }
        callback.onError(new ApiError("Failed on refreshing token", ApiErrorCode.InvalidRefreshToken));
        return true;
    }
}
