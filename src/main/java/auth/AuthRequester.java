/*
 * Builds and sends OAuth requests to the URLs given by AuthConfig through the HttpClient.
 * authorize sends the current access token to the authorize URL and expects a redirect back. login
 * and refresh post a password grant and a refresh-token grant to the token URL, and revokeToken
 * posts the refresh token to the revoke URL. Every form carries the app version and the client id
 * and secret. Token and revoke responses go to AuthResponseCallback, which parses them with the
 * shared parser. Failures from either path end in handleError, which turns the response body into
 * an ApiError for the listener.
 */
package auth;

import android.net.Uri;
import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.DeviceInfo;
import app.melrelix.VoidSerializer;
import app.melrelix.ZoneParser;
import app.melrelix.ZonesHolder;
import app.ui4.ActionCallback;
import app.ui4.AuthConfig;
import app.ui4.ResultCallback;
import app.util4.ResponseBodyDecoder;
import com.dordatix.logger.Logger;
import com.google.gson.stream.JsonReader;
import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is responsible to request token to the api.
 * The user typically call this class in order to refresh or log a user.
 *
 */
public final class AuthRequester implements ActionCallback<TokenResponse> {

    public final HttpClient httpClient;
    public final DeviceInfo appInfo;
    public final AuthConfig config;
    /**
     * One parser is shared by this requester, AuthResponseCallback and handleError.
     */
    public final TokenParser parser;

    public AuthRequester(HttpClient httpClient, AuthConfig config, DeviceInfo appInfo) {
        this.httpClient = httpClient;
        this.config = config;
        this.appInfo = appInfo;
        parser = new TokenParser();
    }

    @Override
    public void authorize(String accessToken, String redirectUrl, String clientId, final ResultCallback<String> callback) {

        Logger.trace();
        // The query parameters below are appended to the configured authorize URL. The access
        // token travels in the query string.
        Uri.Builder builder = Uri.parse(config.getAuthorizeUrl()).buildUpon();

        builder.appendQueryParameter("client_id", config.getClientId());
        builder.appendQueryParameter("access_token", accessToken);
        builder.appendQueryParameter("response_type", "code");
        builder.appendQueryParameter("redirect_uri", redirectUrl);
        builder.appendQueryParameter("target_client_id", clientId);

        String url = builder.toString();

        ResponseCallback requestCallback = new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                Logger.debug("Return code for the logToUrl : %s", statusCode);
                // Only a 302 with a Location header reaches the callback as a success. Any other
                // success status is reported to the callback as an error.
                if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // The header is looked up under exactly this key in the map the client
                    // supplies.
                    String locationUrl = headers.get("Location");
                    if (locationUrl != null && callback != null) {
                        callback.onSuccess(locationUrl);
                        return;
                    }
                }
                // Reached on any success status other than 302, or on a 302 without a Location
                // header. It is also reached when the callback is null, in which case nothing is
                // reported.
                if (callback != null) {
                    callback.onError(new ApiError("oauth2/authorize didn't return a redirect url", ApiErrorCode.InternalError), false);
                }
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable throwable, boolean messageWasHandled) {
                // The callback is notified once, by handleError with the parsed error.
                handleError(AuthRequester.this, statusCode, (HashMap) headers, body, throwable, callback);
                return false;
            }
        };


        httpClient.getData(url, null, requestCallback);
    }

    /**
     * Requests the {@link auth.TokenResponse}
     */
    @Override
    public void login(String username, String password, EnumSet<Scope> scopeSet, ResultCallback<TokenResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_version", appInfo.getName());
        params.put("client_id", config.getClientId());
        params.put("client_secret", config.getClientSecret());
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);

        // user_prefix is sent only when one is configured.
        if (config.getUserPrefix() != null) {
            params.put("user_prefix", config.getUserPrefix());
        }

        // Scopes are joined with single spaces, in the iteration order of the EnumSet, which is
        // declaration order. Each scope is appended through its toString, which yields its scope
        // name. For example, {ReadThermostat, ReadStation} gives "read_station read_thermostat".
        // An empty set leaves out the scope parameter, and scopeSet must not be null.
        if (scopeSet.size() > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator<Scope> iterator = scopeSet.iterator();
            if (iterator.hasNext()) {
                builder.append(iterator.next());
            }
            while (iterator.hasNext()) {
                builder.append(" ");
                builder.append(iterator.next());
            }

            params.put("scope", builder.toString());
        }
        Logger.trace();
        String url = config.getTokenUrl();
        // Parsing, and routing to the callback, happen in AuthResponseCallback.
        ResponseCallback responseCallback = new AuthResponseCallback(this, callback);
        httpClient.postForm(url, null, params, responseCallback);
    }


    @Override
    public void revokeToken(String refreshToken) {

        Logger.trace();
        HashMap<String, String> params = new HashMap<>();
        params.put("app_version", appInfo.getName());
        params.put("client_id", config.getClientId());
        params.put("client_secret", config.getClientSecret());
        params.put("token", refreshToken);
        // The hint tells the server which kind of token is being revoked.
        params.put("token_type_hint", "refresh_token");

        String url = config.getRevokeUrl();
        // With a null callback, AuthResponseCallback does not parse a success body, and
        // handleError reports a failure to no one.
        ResponseCallback responseCallback = new AuthResponseCallback(this, null);
        httpClient.postForm(url, null, params, responseCallback);
    }

    /**
     * Requests a new {@link auth.TokenResponse}
     */
    @Override
    public void refresh(ResultCallback<TokenResponse> callback, String refreshToken) {

        Logger.trace();
        HashMap<String, String> params = new HashMap<>();
        params.put("app_version", appInfo.getName());
        params.put("client_id", config.getClientId());
        params.put("client_secret", config.getClientSecret());
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        Logger.trace();
        String url = config.getTokenUrl();
        // On success the callback receives the parsed TokenResponse. TokenManager passes itself as
        // the callback, which then stores the new tokens.
        ResponseCallback responseCallback = new AuthResponseCallback(this, callback);
        httpClient.postForm(url, null, params, responseCallback);
    }

    /**
     * Processes an error that was reported.
     */
    public static void handleError(AuthRequester requester, int code, HashMap headers, byte[] body, Throwable t, ResultCallback listener) {
        // This wraps only the throwable, and it is the result when there is no body or every parse
        // below fails.
        ApiError error = new ApiError(t);
        if (body != null)
            try {
                //We are expecting an error message as a json plain body.
                String json = ResponseBodyDecoder.parseBody(body, headers);
                JsonReader rdr = new JsonReader(new StringReader(json));
                // This first tries the OAuth error shape, where the error field is mapped to
                // OAuthErrorCode.
                TokenResponse response = requester.parser.parse(rdr);
                error = new ApiError(response.errorCode, t);
            } catch (Exception ee) {
                try {
                    //fall back to the generic api error format
                    String json = ResponseBodyDecoder.parseBody(body, headers);
                    JsonReader rdr = new JsonReader(new StringReader(json));
                    VoidSerializer voidReader = VoidSerializer.instance;
                    ZoneParser<VoidSerializer> tokenParser = new ZoneParser<>(voidReader);
                    ZonesHolder parse = (ZonesHolder) tokenParser.parse(rdr);
                    error = parse.schema == null ? new ApiError(new Exception(ee.getMessage(), t)) : parse.schema;
                } catch (Exception e) {
                    // The second parse also failed, so the error wraps the first parse failure's
                    // message together with the original throwable.
                    error = new ApiError(new Exception(ee.getMessage(), t));
                }
            }

        // overwrite the error code according to the http status
        if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
            // set error code to service unavailable
            error.code = ApiErrorCode.ServiceUnavailable;
        } else if (code == 429) {
            // set the error code to too many requests
            error.code = ApiErrorCode.TooManyRequests;
        }

        //  notify any listeners about this failure
        boolean messageWasHandled = false;

        // messageWasHandled is always false here, so listeners are told that nobody has handled
        // the message yet.
        Logger.debug("messageWasHandled:" + messageWasHandled + " ,listener:" + (listener != null));

        if (listener != null) {
            // The listener's boolean result is ignored.
            listener.onError(error, messageWasHandled);
        }

    }

}
