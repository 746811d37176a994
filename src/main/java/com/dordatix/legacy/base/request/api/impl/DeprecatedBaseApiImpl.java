/*
 * Sends JSON POST requests and routes each result both to the request's own callbacks and to
 * ApiListener observers registered under a URL. Callers build a parameter map and call
 * sendAuthRequest. It rejects the call when nobody is logged in, asks AuthManager to refresh the
 * token if needed, then sets a Bearer Authorization header. sendRequest adds app_version and a
 * JSON Content-Type, serializes the parameters to UTF-8, tells observers the request began and
 * posts through HttpClient. Responses return through AuthHttpClientListener, which on an
 * expired-token error can refresh the token and resend the same request. The observer map and the
 * time listener are static, so every instance shares them.
 */
package com.dordatix.legacy.base.request.api.impl;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.ApiListener;
import com.dordatix.legacy.base.request.api.ApiRequest;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.library.utils.log.Log;
import com.dordatix.logger.Logger;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;
import com.dordatix.utils.tools.WeakListenerMap;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DeprecatedBaseApiImpl implements BaseApi {

    /**
     * Static, so one listener serves all instances. When it is non-null, it receives the server
     * time of every response that parses to a non-null object.
     */
    protected static TimeServerImpl.TimeServerListener TimeServerListener;

    /**
     * Transport step used by the two-argument sendRequest. The constructor installs one that posts
     * through HttpClient with an AuthHttpClientListener.
     */
    protected interface RequestSender {
        void sendRequest(ApiRequest<?> request, byte[] requestData);
    }

    /**
     * Also used when a request is resent after a token refresh, including requests that were first
     * sent with a tag.
     */
    protected RequestSender authRequestSender;

    /**
     * Set by the constructor and also writable through member injection. Both write the same
     * protected field.
     */
    @Inject
    protected UrlBuilder urlBuilder;

    @Inject
    protected AuthManager authManager;

    @Inject
    protected HttpClient httpClient;

    @Inject
    protected Mapper mapper;

    @Inject
    protected ApplicationParameters applicationParameters;

    /**
     * Keyed by URL or URL prefix, as addListener describes. Being static, an observer added
     * through any instance sees requests made by all of them.
     */
    protected static final WeakListenerMap<String, ApiListener> ApiListeners = new WeakListenerMap<>("");

    @Inject
    public DeprecatedBaseApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper,
            ApplicationParameters applicationParameters) {
        this.urlBuilder = urlBuilder;
        this.authManager = authManager;
        this.httpClient = httpClient;
        this.mapper = mapper;
        this.applicationParameters = applicationParameters;

        // The anonymous class captures the httpClient constructor parameter, not the field.
        // Replacing the field later through member injection therefore does not change where these
        // posts go.
        authRequestSender = new RequestSender() {
            @Override
            public void sendRequest(ApiRequest<?> request, byte[] requestData) {
                httpClient.postData(request.getUrl(), request.getHeaders(), requestData, getAuthListener(request));
            }
        };
    }

    /**
     * Set the Listener to track served time/server time drift.
     */
    public static void setTimerListener(TimeServerImpl.TimeServerListener listener) {
        TimeServerListener = listener;
    }

    /**
     * Add a listener to track all requests.
     * 
     * @param url of the request we want to listen or prefix of the group
     * @param listener to be notified on request events
     */
    public static void addListener(final String url, final ApiListener listener) {
        // Static registration, so the observer applies to requests from every instance, not just
        // one.
        ApiListeners.add(url, listener);
    }

    /**
     * Remove a listener from api request listener list.
     * 
     * @param listener to be removed
     */
    public static void removeListener(final ApiListener listener) {
        ApiListeners.remove(listener);
    }

    @Override
    public AuthManager getAuthManager() {
        return authManager;
    }
    
    @Override
    public void logout() {
        authManager.logout();
    }

    /**
     * Add a listener to track all requests.
     *
     * @param url      the url to track, can be a prefix to group a list of urls
     * @param listener to be notified on request events
     */
    @Override
    public void addApiListener(String url, ApiListener listener) {
        // Delegates to the static registry, so the listener also hears about requests sent by
        // other instances.
        addListener(url, listener);
    }

    /**
     * Remove a listener from api request listener list.
     *
     * @param listener to be removed
     */
    @Override
    public void removeApiListener(ApiListener listener) {
        removeListener(listener);
    }

    @Override
    public void user(GenericListener<GenericResponse<User>> listener) {
        // An empty map is enough: sendRequest adds app_version to it before serialization. The map
        // must be mutable for that put to work.
        Map<String, Object> parameters = new HashMap<>();
        sendAuthRequest(urlBuilder.getUser(), parameters, listener,
                new TypeReference<GenericResponse<User>>() {
                });
    }

    /**
     * Sends without any login check or token refresh. The response still goes through
     * AuthHttpClientListener, so a token-expiry error can still trigger a refresh and resend.
     */
    protected <T extends GenericResponse<?>> void sendRequest(String url,
            Map<String, Object> parameters, GenericListener<T> listener,
            final TypeReference<T> type,
            Map<String, Object> headers) {
        final ApiRequest<T> request = new ApiRequest<>(url, parameters, listener, type, mapper, headers);

        sendRequest(authRequestSender, request);
    }

    /**
     * Authenticated send. It fails fast with a non-retryable InvalidGrant when not logged in;
     * otherwise it lets AuthManager refresh the token if needed before sending. Exceptions thrown
     * synchronously while setting this up are logged and reported to the listener with retry
     * false.
     */
    protected <T extends GenericResponse<?>> void sendAuthRequest(String url,
            Map<String, Object> parameters, GenericListener<T> listener,
            final TypeReference<T> type,
            Map<String, Object> headers) {

        try {
            // Without a login there is no token to refresh, so the request object is never built.
            if (!authManager.isLogged()) {
                if (listener != null) {
                    listener.onFailure(new RequestError(AuthError.InvalidGrant,
                            new Exception("No accessToken/refreshToken available.")), false);
                }
                return;
            }

            // Built before the refresh so that the refresh callback can write the Authorization
            // header into this request's header map.
            final ApiRequest<T> request = new ApiRequest<>(url, parameters, listener, type, mapper, headers);

            authManager.refreshTokenIfNeeded(new Listener() {
                @Override
                public void onSuccess() {
                    // Get new token if there is one
                    if (authManager.getAccessToken() != null) {
                        // Overwrites any Authorization header the caller passed. If getAccessToken
                        // returns null, the request goes out with whatever header it already had.
                        request.getHeaders().put("Authorization", "Bearer " + authManager.getAccessToken());
                    }
                    sendRequest(authRequestSender, request);
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean retryWanted) {
                    Logger.log(requestError.toString());
                    // The caller's listener decides whether a refresh failure should be retried.
                    // With no listener the answer is false.
                    return listener != null && listener.onFailure(requestError, retryWanted);
                }
            });
        } catch (Exception e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onFailure(new RequestError(e), false);
            }
        }
    }

    /**
     * Tagged form: it uses the same login check and token refresh, but posts with the tag so
     * HttpClient can group the call; cancelRequests cancels by tag. Unlike the untagged form,
     * refresh failures are not logged here.
     */
    protected <T extends GenericResponse<?>> void sendAuthRequest(final Object tag, String url,
            final Map<String, Object> parameters, GenericListener<T> listener,
            final TypeReference<T> type,
            Map<String, Object> headers) {

        try {
            if (!authManager.isLogged()) {
                if (listener != null) {
                    listener.onFailure(new RequestError(AuthError.InvalidGrant,
                            new Exception("No accessToken/refreshToken available.")), false);
                }
                return;
            }

            final ApiRequest<T> request = new ApiRequest<>(url, parameters, listener, type, mapper, headers);

            authManager.refreshTokenIfNeeded(new Listener() {
                @Override
                public void onSuccess() {
                    // Get new token if there is one
                    if (authManager.getAccessToken() != null) {
                        request.getHeaders().put("Authorization", "Bearer " + authManager.getAccessToken());
                    }
                    try {
                        // Parses the index parameter only as a check. A missing, non-string or
                        // non-numeric value is logged, and the request is still sent; for example,
                        // a null value makes parseInt throw NumberFormatException.
                        Integer.parseInt((String) parameters.get("index"));
                    } catch (NumberFormatException | ClassCastException e) {
                        Log.logException(e);
                    }
                    // The tagged sendRequest posts directly through httpClient rather than through
                    // a RequestSender.
                    sendRequest(tag, authRequestSender, request);
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean retryWanted) {
                    return listener != null && listener.onFailure(requestError, retryWanted);
                }
            });
        } catch (Exception e) {
            Log.logException(e);
            if (listener != null) {
                listener.onFailure(new RequestError(e), false);
            }
        }
    }

    protected <T extends GenericResponse<?>> void sendRequest(String url,
            Map<String, Object> parameters, GenericListener<T> listener,
            final TypeReference<T> type) {
        sendRequest(url, parameters, listener, type, null);
    }

    protected <T extends GenericResponse<?>> void sendAuthRequest(String url,
            Map<String, Object> parameters, GenericListener<T> listener,
            final TypeReference<T> type) {
        sendAuthRequest(url, parameters, listener, type, null);
    }

    protected <T extends GenericResponse<?>> void sendAuthRequest(final Object tag, String url,
            final Map<String, Object> parameters, GenericListener<T> listener,
            final TypeReference<T> type) {
        sendAuthRequest(tag, url, parameters, listener, type, null);
    }

    /**
     * Final step for the untagged paths. It mutates the request's own parameter and header maps,
     * so a request resent after a token refresh passes through here again and simply overwrites
     * the same keys. If serialization fails, the exception is logged and requestData stays null,
     * yet observers are still notified and the sender is still called.
     */
    protected void sendRequest(RequestSender sender, final ApiRequest<?> request) {
        byte[] requestData = null;

        // Put after the caller built the map, so it replaces any caller value stored under
        // app_version.
        request.getParameters().put("app_version", applicationParameters.appVersionName());
        request.getHeaders().put("Content-Type", "application/json");

        try {
            String requestStr = mapper.serialize(request.getParameters());
            requestData = requestStr.getBytes("UTF-8");
        } catch (Exception e) {
            Log.logException(e);
        }

        // onRequestBegin fires before the bytes reach the sender, so observers see the request,
        // with app_version already added, before any response callback.
        ApiListeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall<ApiListener>() {
            @Override
            public void call(ApiListener listener) {
                listener.onRequestBegin(request);
            }
        });

        sender.sendRequest(request, requestData);
    }

    /**
     * Same preparation as the two-argument form, but it posts with the tag instead of going
     * through a RequestSender. Serialization errors are logged through Logger here rather than
     * Log.
     */
    protected void sendRequest(final Object tag, RequestSender sender,
            final ApiRequest<?> request) {
        byte[] requestData = null;

        request.getParameters().put("app_version", applicationParameters.appVersionName());
        request.getHeaders().put("Content-Type", "application/json");

        try {
            String requestStr = mapper.serialize(request.getParameters());
            requestData = requestStr.getBytes("UTF-8");
        } catch (Exception e) {
            Logger.logException(e);
        }

        ApiListeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall<ApiListener>() {
            @Override
            public void call(ApiListener listener) {
                listener.onRequestBegin(request);
            }
        });

        httpClient.postData(tag, request.getUrl(), request.getHeaders(), requestData, getAuthListener(request));
    }

    /**
     * Both send paths use the auth-aware listener, so even requests from the unauthenticated
     * sendRequest can trigger the token-expiry refresh.
     */
    private HttpClientListener getAuthListener(final ApiRequest<?> request) {
        return new AuthHttpClientListener(request);
    }

    /**
     * Response handler for one request. It parses into the request, informs URL-keyed observers,
     * then calls the request's own callbacks.
     */
    protected class BaseHttpClientListener implements HttpClientListener {
        protected final ApiRequest<?> request;

        public BaseHttpClientListener(final ApiRequest<?> request) {
            this.request = request;
        }

        @Override
        public void onSuccess(final int statusCode, Map<String, String> headers,
                byte[] data) {
            // A parse or observer exception is caught and logged, so request.onSuccess below still
            // runs.
            try {
                request.parseResponseOnSuccess(headers, data);
                final GenericResponse<?> response = request.getResponse();

                if (response != null) {
                    if (TimeServerListener != null) {
                        TimeServerListener.requestUpdateServerTime(response.serverTime());
                    }

                    ApiListeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall<ApiListener>() {
                        @Override
                        public void call(ApiListener listener) {
                            listener.onRequestSucceed(request, response);
                        }
                    });
                }
            } catch (Exception e) {
                Log.logException(e);
            }

            // Runs even when parsing threw or produced no response object; observers are skipped
            // in that case.
            request.onSuccess(statusCode, headers, data);
        }

        @Override
        public boolean onFailure(final int statusCode, final Map<String, String> headers,
                final byte[] data, final Throwable error, boolean retryWanted) {
            // A one-element array lets the anonymous callback update the flag. The result is the
            // OR of the incoming flag, every observer and the request, so any of them can turn
            // retry on but none can turn it off. Example: incoming false, one observer true,
            // request false gives true.
            final boolean[] retryFlags = { retryWanted };

            request.parseResponseOnError(statusCode, headers, data, error);

            final RequestError requestError;
            // Prefers the error ApiRequest parsed from the response; otherwise it wraps the
            // transport Throwable.
            if (request.getError() != null) {
                requestError = request.getError();
            } else {
                requestError = new RequestError(error);
            }

            new StringBuilder("REQUEST FAILURE: error:").append(requestError);

            ApiListeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall<ApiListener>() {
                @Override
                public void call(ApiListener listener) {
                    // Each observer receives the flag as accumulated so far, so it can see whether
                    // an earlier observer asked for a retry.
                    retryFlags[0] |= listener.onRequestFailed(request, requestError, retryFlags[0]);
                }
            });

            retryFlags[0] |= request.onFailure(statusCode, headers, data, error, retryFlags[0]);
            return retryFlags[0];
        }
    }

    /**
     * Adds token recovery on failure: for a token-expiry error on a request that still allows a
     * token retry, it refreshes the token and resends instead of reporting the failure. Exceptions
     * from observers and from request.onFailure are caught and logged, so one failing callback
     * does not stop the others.
     */
    protected class AuthHttpClientListener extends BaseHttpClientListener {

        public AuthHttpClientListener(ApiRequest<?> request) {
            super(request);
        }

        @Override
        public boolean onFailure(final int statusCode, final Map<String, String> headers, final byte[] data,
                final Throwable error, boolean retryWanted) {
            final boolean[] retryFlags = { retryWanted };

            request.parseResponseOnError(statusCode, headers, data, error);

            final RequestError requestError;
            if (request.getError() != null) {
                requestError = request.getError();
            } else {
                requestError = new RequestError(error);
            }

            new StringBuilder("REQUEST FAILURE: error:").append(requestError);

            // A null error code skips the token check, so failures without a parsed code go
            // straight to normal reporting.
            if ((requestError.errorCode() != null)) {
                boolean isInvalidAccessToken = RequestError.isTokenExpiredCase(requestError);

                new StringBuilder("REQUEST FAILURE: isInvalidAccessToken:").append(isInvalidAccessToken)
                        .append(" shouldRetryToken:").append(request.shouldRetryToken());

                if (isInvalidAccessToken && request.shouldRetryToken()) {
                    // Marked before the refresh starts. shouldRetryToken is consulted again if
                    // this same request object fails a second time.
                    request.markRetryToken();
                    // Forces a refresh rather than calling refreshTokenIfNeeded, because the
                    // server has already rejected the current token.
                    authManager.refreshToken(new Listener() {
                        @Override
                        public void onSuccess() {
                            request.getHeaders().put("Authorization", "Bearer " + authManager.getAccessToken());
                            // Resends the same ApiRequest through authRequestSender, so a request
                            // first sent with a tag is retried without one. app_version and
                            // Content-Type are put again.
                            sendRequest(authRequestSender, request);
                        }

                        @Override
                        public boolean onFailure(RequestError authRequestError, boolean retryWanted) {
                            new StringBuilder("REQUEST FAILURE:  auth retry token:").append(authRequestError.toString());

                            final boolean[] retryFlags1 = { retryWanted };
                            // On refresh failure, observers receive the refresh error, while
                            // request.onFailure receives the original status, headers, data and
                            // Throwable.
                            ApiListeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall<ApiListener>() {
                                @Override
                                public void call(ApiListener listener) {
                                    retryFlags1[0] |= listener.onRequestFailed(request, authRequestError,
                                            retryFlags1[0]);
                                }
                            });

                            // Here the request's answer replaces the accumulated flag rather than
                            // being ORed with it.
                            return request.onFailure(statusCode, headers, data, error, retryFlags1[0]);
                        }
                    });

                    // Returns true without notifying observers or request.onFailure. They hear of
                    // this failure only if the refresh fails; otherwise they learn the outcome
                    // through the resent request.
                    return true;
                }
            }

            ApiListeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall<ApiListener>() {
                @Override
                public void call(ApiListener listener) {
                    try {
                        retryFlags[0] |= listener.onRequestFailed(request, requestError, retryFlags[0]);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            });

            try {
                retryFlags[0] |= request.onFailure(statusCode, headers, data, error, retryFlags[0]);
            } catch (Exception e) {
                Logger.logException(e);
            }

            return retryFlags[0];
        }
    }

    /**
     * Passes the URL as the cancellation tag, so it pairs with tagged sendAuthRequest calls that
     * used that URL as their tag.
     */
    protected void cancelRequests(String url) {
        httpClient.cancelAllRequestWithTag(url);
    }
}
