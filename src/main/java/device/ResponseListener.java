/*
 * Receives the raw HTTP outcome of the login request and drives ResponseCallback. Failures become
 * an ApiError that the client builds from status, headers and body. Successes are decoded by
 * DeviceApiClient.parseResponse with the registered parser.
 */
package device;

import api.DeviceApi;
import com.dordatix.logger.Logger;
import api.error.ApiError;
import http.HttpResponseListener;
import java.util.HashMap;
import java.util.Map;
import app.json.TypeAdapter;
import app.melrelix.VoidSerializer;

public final class ResponseListener implements HttpResponseListener {

    public final DeviceApiClient client;
    public final TypeAdapter parser;
    public final DeviceApi.Callback callback;

    public ResponseListener(
            DeviceApiClient client,
            ResponseParser parser,
            ResponseCallback callback
    ) {
        this.client = client;
        this.parser = parser;
        this.callback = callback;
    }

    /**
     * The error is logged and forwarded to the callback if there is one, and false is returned in
     * every case.
     */
    @Override

    public final boolean onFailure(int statusCode, Map<String, String> headers, byte[] buffer, Throwable error, boolean back) {
        final VoidSerializer response = VoidSerializer.INSTANCE;

        ApiError exception = client.buildError(
                (HashMap) headers, statusCode, buffer, response, error
        );

        Logger.logError("exception:" + exception);

        if (callback != null) {
            callback.onError(exception);
        }

        return false;
    }

    @Override

    public final void onSuccess(int statusCode, Map<String, String> headers, byte[] buffer) {
        DeviceApi.Callback callback = this.callback;

        // callback.onSuccess runs inside the try, so an exception thrown by the callback itself is
        // also logged and reported through onError, even though onSuccess has already started.
        try {

            Object response =
                    DeviceApiClient.parseResponse(
                            client, buffer, (HashMap) headers, parser);

            if (callback != null) {
                callback.onSuccess(response);
            }

        } catch (Exception e) {
            Logger.logException(e);

            ApiError exception = new ApiError(e);

            Logger.logError("exception:" + exception);

            if (callback != null) {
                callback.onError(exception);
            }

        }

    }

}
