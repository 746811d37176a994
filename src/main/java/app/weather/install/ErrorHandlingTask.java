/*
 * Adapts a DeviceParamsRequest.Action and a ResultCallback to ErrorCallback: onFailure2 runs the
 * action, and onRetry passes the error and the retry flag to the callback.
 */
package app.weather.install;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.ui4.ErrorCallback;

public final class ErrorHandlingTask implements ErrorCallback {
    public final ResultCallback errorHandler;
    public final DeviceParamsRequest.Action listener;

    public ErrorHandlingTask(DeviceParamsRequest.Action action, ResultCallback resultCallback) {
        this.listener = action;
        this.errorHandler = resultCallback;
    }

    @Override // app.ui4.ErrorCallback
    public final void onFailure2() {
        this.listener.perform();
    }

    @Override // app.ui4.ErrorCallback
    public final boolean onRetry(ApiError apiError, boolean retryable) {
        ResultCallback resultCallback = this.errorHandler;
        // With no callback, returning false reports the error as unhandled.
        if (resultCallback != null) {
            return resultCallback.onError(apiError, retryable);
        }
        return false;
    }
}
