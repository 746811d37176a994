/*
 * Base for API clients that send ApiRequests over an HTTP client wrapped with an OAuth
 * interceptor. Requests are posted through a RequestSender, which picks either a file upload or a
 * JSON post. Each response comes back through a BaseHttpClientListener, which feeds server time to
 * the time listener, notifies the URL-keyed ApiListener registry, and then hands the result to the
 * request's own callback. The listener registry and the time listener are static, so every
 * instance shares them.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.OAuthInterceptor;
import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.util.Map;

public class BaseApiImpl {

    /**
     * Keyed by request URL; the begin, success and failure notifications all look up listeners by
     * the request's URL.
     */
    protected final static WeakListenerMap<String, ApiListener> listeners = new WeakListenerMap<>("");
    protected static TimeServerImpl.TimeServerListener timeServerListener;
    public AuthManager authManager;
    protected HttpClient httpClient;
    protected ApplicationParameters applicationParameters;
    /**
     * Built once in the constructor from the httpClient passed there; injecting httpClient later
     * does not rebuild it.
     */
    private HttpClient authHttpClient;
    protected RequestSender requestSender;

    public interface RequestSender {
        void sendRequest(ApiRequest<?> request);
    }

    public static void setTimerListener(final TimeServerImpl.TimeServerListener listener) {
        timeServerListener = listener;
    }

    public static void addListener(String requestUrl, final ApiListener listener) {
        listeners.add(requestUrl, listener);
    }

    public static void removeListener(final ApiListener listener) {
        listeners.remove(listener);
    }

    public void addApiListener(String requestUrl, final ApiListener listener) {
        BaseApiImpl.addListener(requestUrl, listener);
    }

    public void removeApiListener(final ApiListener apiListener) {
        BaseApiImpl.removeListener(apiListener);
    }

    public BaseApiImpl(AuthManager authManager, HttpClient httpClient, ApplicationParameters appParams) {
        this.authManager = authManager;
        this.httpClient = httpClient;
        this.applicationParameters = appParams;

        authHttpClient = httpClient.toBuilder()
                .addInterceptor(new OAuthInterceptor(authManager))
                .build();
        // Subclasses may replace this sender; sendApiRequest takes the sender as an argument.
        requestSender =
        new RequestSender() {
            @Override
            public void sendRequest(ApiRequest<?> request) {
                byte[] jsonParametersInBytes = null;

                // If encoding fails, the JSON body stays null and the request is still sent.
                try {
                    jsonParametersInBytes = request.getJsonParameters().getBytes("UTF-8");
                } catch (Exception e) {
                    Logger.Companion.error(e);
                }

                String fileKey = request.getFileParamName();
                String mediaType = request.getMediaType();
                byte[] fileToSend = request.getFileData();

                // A file upload is sent only when the name, media type and data are all set, and
                // it uses the parameters' string form instead of the JSON body.
                if (fileKey != null && mediaType != null && fileToSend != null) {
                    authHttpClient.postDataAndUploadFile(request.getUrl(), fileKey, mediaType, fileToSend, request.getParameters().getStringParams(),
                            request.getHeaders(), getAuthListener(request));
                } else {
                    Object tag = request.getTag();

                    // A non-null tag is passed on with the post.
                    if (tag == null) {
                        authHttpClient.postData(request.getUrl(), request.getHeaders(), jsonParametersInBytes, getAuthListener(request));
                    } else {
                        authHttpClient.postData(tag, request.getUrl(), request.getHeaders(), jsonParametersInBytes, getAuthListener(request));
                    }
                }
            }
        };
    }

    /**
     * Listeners for the URL learn of the request before it is handed to the sender.
     */
    protected final <T> void sendApiRequest(RequestSender requestSender, final ApiRequest<T> request) {
        listeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall() {
            @Override
            public void call(Object listener) {
                ((ApiListener) listener).onRequestBegin(request);
            }
        });
        requestSender.sendRequest(request);
    }

    /**
     * Subclasses may override this to supply another listener for every sent request.
     */
    protected HttpClientListener getAuthListener(final ApiRequest<?> request) {
        return new BaseHttpClientListener(request);
    }

    public class BaseHttpClientListener implements HttpClientListener {
        protected final ApiRequest<?> request;

        public BaseHttpClientListener(ApiRequest<?> request) {
            this.request = request;
        }

        @Override
        public void onSuccess(int responseCode, Map<String, String> responseHeaders, byte[] responseBody) {
            // Parsing here stores the response on the request, so request.onSuccess below forwards
            // it without parsing again. If parsing throws, the error is logged, and
            // request.onSuccess parses again and reports the failure to its own listener.
            try {
                request.parseResponseOnSuccess(responseHeaders, responseBody);
                final GenericResponse response = request.getResponse();
                if (response != null) {
                    if (timeServerListener != null && response.serverTime() != null) {
                        timeServerListener.requestUpdateServerTime(response.serverTime());
                    }

                    listeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall() {
                        @Override
                        public void call(Object listener) {
                            ((ApiListener) listener).onRequestSucceed(request, response);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.Companion.error(e);
            }
            // Runs after the registry listeners, even when parsing failed.
            request.onSuccess(responseCode, responseHeaders, responseBody);
        }

        @Override
        public boolean onFailure(int errorCode, Map<String, String> responseHeaders, byte[] errorResponseBody, Throwable throwable, final boolean requestHasBeenCanceled) {
            // A one-element array lets the anonymous callback update the flag. It starts as the
            // cancel flag, and each listener's result is passed to the next. Example: starting
            // from false, a listener returning true makes request.onFailure receive true, and that
            // call's result is what the client gets.
            final boolean[] retry = new boolean[] { requestHasBeenCanceled };
            request.parseResponseOnError(responseHeaders, errorResponseBody, throwable);
            RequestError temp = request.getError();
            // Falls back to an error built from the throwable if none was cached.
            final RequestError tempFailure = temp != null
                    ? temp
                    : new RequestError(throwable);
            Logger.log(new StringBuilder().append("REQUEST FAILURE: error:").append(tempFailure).toString());
            final RequestError failure = tempFailure;

            // notify listeners
            listeners.notifyListeners(request.getUrl(), new WeakListenerMap.ListenerCall() {
                @Override
                public void call(Object listener) {
                    retry[0] = ((ApiListener) listener).onRequestFailed(request, failure, retry[0]);
                }
            });

            retry[0] = request.onFailure(errorCode, responseHeaders, errorResponseBody, throwable, retry[0]);

            return retry[0];
        }
    }

    protected final <T> void postRequest(final String url,
                                         Map<String, String> headers,
                                         ParametersMapper parametersMapper,
                                         Parameters parameters,
                                         Mapper<T> mapper,
                                         GenericListener<GenericResponse<T>> listener) {
        try {
            // Adds the app version only when the caller did not set it.
            if (parameters.get().get("app_version") == null) {
                parameters.add("app_version", applicationParameters.appVersionName());
            }
            final ApiRequest<T> request = new ApiRequest<>(url, null, headers, parametersMapper, parameters, mapper, listener, null, null, null, null);

            sendApiRequest(requestSender, request);
        } catch (Exception e){
            Logger.Companion.error(e);
            if (listener != null) {
                listener.onFailure(new RequestError(e), false);
            }
        }
    }
}
