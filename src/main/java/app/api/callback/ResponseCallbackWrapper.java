/*
 * Bridges a raw HTTP ResponseCallback to a typed ResultCallback. On success the body is parsed by
 * ResponseParser into a ZonesHolder and handed to onSuccess. On an HTTP failure, or on any
 * exception while parsing, an ApiError is built and handed to onError. The ResultCallback may be
 * null, in which case the outcome is only logged.
 */
package app.api.callback;

import api.error.ApiError;

import app.json.JsonAdapter;
import app.json.JsonAdapterBase;

import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import net.jalvovia.ResponseCallback;

import app.melrelix.ZonesHolder;

public final class ResponseCallbackWrapper implements ResponseCallback {
    public final ResponseParser parser;
    public final JsonAdapter gson;
    public final ResultCallback resultCallback;

    public ResponseCallbackWrapper(ResponseParser parser, JsonAdapterBase gson, ResultCallback resultCallback) {
        this.parser = parser;
        this.gson = gson;
        this.resultCallback = resultCallback;
    }

    @Override
    public boolean onFailure(final int statusCode, Map<String, String> responseHeaders, final byte[] body,
                             final Throwable exception, final boolean checkHttpClientError) {
        // Requires the headers map to be a HashMap, because parseResponseOnError takes that type.
        // The error code comes from the status code, unless the body supplies a better one.
        ApiError apiError = ResponseParser.parseResponseOnError((HashMap<String, String>) responseHeaders, statusCode, body, gson, exception);
        Logger.log("exception:" + apiError);
        if(resultCallback != null) {
            // connectionError is passed as false on this path whatever the status code is.
            resultCallback.onError(apiError, false);
        }
        return false;
    }

    @Override
    public void onSuccess(final int statusCode, final Map<String, String> responseHeaders, final byte[] body) {
        ZonesHolder cachedHomeHolder;

        try {
            // The try also covers the result callback's own onSuccess. An exception thrown there
            // is reported to the same callback's onError.
            cachedHomeHolder = ResponseParser.parseResponse(body, (HashMap<String, String>) responseHeaders, gson);
            if(resultCallback != null) {
                resultCallback.onSuccess(cachedHomeHolder);
            }
        } catch(Exception e) {
            Logger.logException(e);
            ApiError apiError = new ApiError(e);
            Logger.logError("exception:" + apiError);
            if(resultCallback != null) {
                resultCallback.onError(apiError, false);
            }
        }
    }
}
