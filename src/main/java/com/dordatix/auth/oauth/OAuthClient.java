/*
 * Talks to the OAuth endpoints over HttpClient. Password and refresh-token grants are posted as
 * forms to the token URL and revocation to the revoke URL; authorize is a GET whose answer must be
 * a redirect. Token-URL replies are parsed into OAuthResponse and handed to the caller's
 * AuthListener. Failures go through handleFailure, which turns the HTTP body into a RequestError
 * and lets the static global listener see it before the caller does.
 */
package com.dordatix.auth.oauth;

import android.net.Uri;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthErrorListener;
import com.dordatix.auth.AuthListener;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class OAuthClient implements AuthClient<OAuthResponse> {

    protected HttpClient httpClient;
    private final OauthResponseMapper responseMapper;
    protected AuthConfiguration configuration;
    protected ApplicationParameters applicationParameters;
    /**
     * Shared across all instances. When set, it sees each failure first, and its return value
     * becomes the viewIsFilled flag passed to the caller's listener.
     */
    private static AuthListener<OAuthResponse> globalListener;

    public static void setGlobalListener(AuthListener<OAuthResponse> listener) {
        globalListener = listener;
    }

    public OAuthClient(HttpClient httpClient, AuthConfiguration configuration, ApplicationParameters applicationParameters) {

        this.httpClient = httpClient;
        this.configuration = configuration;
        this.applicationParameters = applicationParameters;
        this.responseMapper = new OauthResponseMapper();
    }

    @Override
    public final void loginWithPassword(String username, String password, EnumSet<AuthScope> scope, AuthListener<OAuthResponse> authListener) {

        // Every token and revoke request carries the app version, client id and client secret;
        // only the grant-specific fields differ.
        Map<String, String> params = new HashMap<>();
        params.put("app_version", applicationParameters.appVersionName());
        params.put("client_id", configuration.clientId());
        params.put("client_secret", configuration.clientSecret());
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);
        // user_prefix is sent only when the configuration provides one.
        String userPrefix = configuration.userPrefix();
        if (userPrefix != null) {
            params.put("user_prefix", userPrefix);
        }

        // scope must not be null; an empty set leaves out the scope field.
        if (scope.size() > 0) {
            params.put("scope", ResponseUtils.join(" ", scope));
        }

        postAuthRequest(params, authListener);
    }

    @Override
    public final void refreshToken(String refreshToken, AuthListener<OAuthResponse> authListener) {
        Logger.trace();

        Map<String, String> params = new HashMap<>();
        params.put("app_version", applicationParameters.appVersionName());
        params.put("client_id", configuration.clientId());
        params.put("client_secret", configuration.clientSecret());
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);

        postAuthRequest(params, authListener);
    }

    @Override
    public final void revokeToken(String refreshToken) {
        Logger.trace();

        Map<String, String> params = new HashMap<>();
        params.put("app_version", applicationParameters.appVersionName());
        params.put("client_id", configuration.clientId());
        params.put("client_secret", configuration.clientSecret());
        params.put("token", refreshToken);
        params.put("token_type_hint", "refresh_token");

        // Built with a null listener: a successful revoke is ignored, and a failure still reaches
        // the global listener through handleFailure.
        HttpClientListener revokeHttpListener = createHttpListener(null);
        httpClient.postForm(configuration.revokeUrl(), null, params, revokeHttpListener);
    }

    @Override
    public final void authorize(String accessToken, String redirectUrl, String targetClientId, final AuthListener<String> listener) {
        Logger.trace();
        // The query parameters are appended to the configured authorize URL, and Uri.Builder
        // encodes each value.
        Uri.Builder uriBuilder = Uri.parse(configuration.authorizeUrl()).buildUpon();
        uriBuilder.appendQueryParameter("client_id", configuration.clientId());
        uriBuilder.appendQueryParameter("access_token", accessToken);
        uriBuilder.appendQueryParameter("response_type", "code");
        uriBuilder.appendQueryParameter("redirect_uri", redirectUrl);
        uriBuilder.appendQueryParameter("target_client_id", targetClientId);

        httpClient.getData(uriBuilder.toString(), null, new HttpClientListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                Object[] logArgs = {statusCode};

                // Success means exactly HTTP 302 with a Location header, and that URL is what the
                // listener receives. Any other status, or a 302 without Location, is reported as
                // an InternalError.
                if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String redirectUrl = headers.get("Location");
                    if (redirectUrl != null) {
                        if (listener != null) listener.onSuccess(redirectUrl);
                        return;
                    }
                }
                if (listener != null)
                    listener.onFailure(new RequestError("oauth2/authorize didn't return a redirect url", ErrorCode.InternalError), false);
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable t, boolean viewIsFilled) {
                return handleFailure(statusCode, headers, body, t, viewIsFilled, listener);
            }
        });
    }

    private void postAuthRequest(Map<String, String> params, final AuthListener<OAuthResponse> listener) {
        Logger.trace();
        HttpClientListener httpClientListener = createHttpListener(listener);
        httpClient.postForm(configuration.tokenUrl(), null, params, httpClientListener);
    }

    private HttpClientListener createHttpListener(final AuthListener<OAuthResponse> listener) {
        return new HttpClientListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                Logger.trace();

                // Without a listener the body is not parsed at all.
                if (listener != null) {
                    OAuthResponse response;
                    try {
                        response = parseResponse(body, headers);
                    } catch (Exception e) {
                        boolean messageWasHandled = globalListener != null && globalListener.onFailure(new RequestError(e), false);
                        listener.onFailure(new RequestError(e), messageWasHandled);
                        return;
                    }
                    listener.onSuccess(response);
                }
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable t, boolean viewIsFilled) {
                Logger.trace();

                return handleFailure(statusCode, headers, body, t, viewIsFilled, listener);
            }
        };
    }

    /**
     * Picks the error in three steps. First the body is read as an OAuth response, giving its
     * AuthError. Failing that, it is read as a generic API envelope, giving its error field.
     * Failing that, the result is an exception carrying the first parse error's message with t as
     * cause. With no body, t alone is wrapped.
     */
    private boolean handleFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable t, boolean viewIsFilled, AuthErrorListener listener) {
        RequestError r;

        if (body != null) {
            try {
                OAuthResponse response = parseResponse(body, headers);
                r = new RequestError(response.getError(), t);
            } catch (Exception e2) {
                // not an OAuth response, try the generic API error format
                try {
                    String s = ResponseUtils.decodeBody(body, headers);
                    JsonReader reader = new JsonReader(new StringReader(s));
                    r = new GenericResponseMapper<Void>(VoidMapper.get()).parse(reader).getError();
                    if (r == null) {
                        // An envelope without an error falls back to the same wrapped exception as
                        // a failed parse.
                        r = new RequestError(new Exception(e2.getMessage(), t));
                    }

                } catch (Exception e) {
                    r = new RequestError(new Exception(e2.getMessage(), t));
                }
            }

        } else {
            r = new RequestError(t);
        }

        // A 503 replaces whichever code was picked above with ServiceUnavailable.
        if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            r.setErrorCode(ErrorCode.ServiceUnavailable);
        }
        boolean messageWasHandled = globalListener != null && globalListener.onFailure(r, viewIsFilled);
        new StringBuilder("messageWasHandled:").append(messageWasHandled).append(" ,listener:").append(listener != null);

        // The caller's listener is called whenever it is non-null, because it is evaluated before
        // messageWasHandled. True is returned only when both the global listener and the caller's
        // listener report the error handled. For example, global true and caller false gives
        // false.
        if (listener != null && listener.onFailure(r, messageWasHandled) && messageWasHandled) {
            return true;
        }

        return false;
    }

    private OAuthResponse parseResponse(byte[] body, Map<String, String> headers) throws IOException {
        // ResponseUtils decodes the body, possibly using the headers; the OAuth response mapper
        // then reads the resulting text as JSON.
        String s = ResponseUtils.decodeBody(body, headers);
        JsonReader reader = new JsonReader(new StringReader(s));

        return responseMapper.parse(reader);
    }
}
