/*
 * Receives HttpClient results for token and revoke requests and passes them to a ResultCallback. A
 * success body is decoded with its headers, parsed by the requester's TokenParser and delivered as
 * a TokenResponse. Any exception from decoding or parsing is delivered through onError instead.
 * Failures are handed to AuthRequester.handleError. With a null callback, success bodies are not
 * parsed and failures reach no listener.
 */
package auth;

import api.error.ApiError;
import app.util4.ResponseBodyDecoder;
import app.ui4.ResultCallback;
import com.dordatix.logger.Logger;
import com.google.gson.stream.JsonReader;
import net.jalvovia.ResponseCallback;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible to parse token response body
 */

public final class AuthResponseCallback implements ResponseCallback {
    public final AuthRequester requester;
    public final ResultCallback callback;

    public AuthResponseCallback(AuthRequester requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public boolean onFailure(int code, Map<String, String> headers, byte[] body, Throwable t, boolean messageWasHandled) {
        Logger.trace();
        // The cast needs the headers to be a HashMap at runtime.
        AuthRequester.handleError(requester, code, (HashMap) headers, body, t, callback);
        return false;
    }

    @Override
    public void onSuccess(int code, Map<String, String> headers, byte[] body) {
        Logger.trace();
        if (this.callback != null) {
            try {
                String json = ResponseBodyDecoder.parseBody(body, (HashMap<String, String>) headers);
                JsonReader rdr = new JsonReader(new StringReader(json));
                TokenResponse tokenResponse = requester.parser.parse(rdr);
                this.callback.onSuccess(tokenResponse);
            } catch (Exception e) {
                // Parse failures are reported as not yet handled.
                this.callback.onError(new ApiError(e), false);
            }
        }
    }
}
