package com.dordatix.base.request.auth.oauth;

import android.text.TextUtils;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;
import com.dordatix.utils.http.HttpUtils;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The class which manages the authentication between the application and the OAuth server
 */
public class OAuthClient implements AuthClient<OAuthResponse> {

    /**
     * The client using to request the OAuth server using HTTP requests
     */
    protected HttpClient httpClient;
    /**
     * The object which returns the parameters to request OAuth server
     */
    protected AuthConfiguration authConfiguration;
    /**
     * The mapper to map OAuth response
     */
    protected Mapper mapper;
    /**
     * To get application information like version ID
     */
    protected ApplicationParameters parameters;
    /**
     * A global listener which will be called for every error
     */
    private static AuthListener<OAuthResponse> globalListener;

    /**
     * The default constructor of the object
     *
     * @param client                The client using to request the OAuth server using HTTP requests
     * @param objectMapper          The mapper to map OAuth response
     * @param authorizationProvider The object which returns the parameters to request OAuth server
     * @param applicationParameters To get application information like version ID
     */
    public OAuthClient(HttpClient client, Mapper objectMapper, AuthConfiguration authorizationProvider, ApplicationParameters applicationParameters) {
        httpClient = client;
        authConfiguration = authorizationProvider;
        mapper = objectMapper;
        parameters = applicationParameters;
    }

    /**
     * For a specific Global listener to be notified of every error of {@link OAuthClient}
     *
     * @param listener A global listener
     */
    public static void setGlobalListener(AuthListener<OAuthResponse> listener) {
        globalListener = listener;
    }

    @Override
    public final void loginWithPassword(String username, String password, final EnumSet<AuthScope> scope, final AuthListener<OAuthResponse> listener) {
        Map<String, String> body = new HashMap<>();
        body.put("app_version", parameters.getAppId());
        body.put("client_id", authConfiguration.getClientId());
        body.put("client_secret", authConfiguration.getClientSecret());
        body.put("grant_type", "password");
        body.put("username", username);
        body.put("password", password);
        if (scope.size() > 0) {
            body.put("scope", TextUtils.join(" ", scope));
        }
        executeTokenRequest(body, listener);
    }

    @Override
    public final void refreshToken(String refreshToken, final AuthListener<OAuthResponse> listener) {
        Map<String, String> body = new HashMap<>();
        body.put("app_version", parameters.getAppId());
        body.put("client_id", authConfiguration.getClientId());
        body.put("client_secret", authConfiguration.getClientSecret());
        body.put("grant_type", "refresh_token");
        body.put("refresh_token", refreshToken);
        executeTokenRequest(body, listener);
    }

    private void executeTokenRequest(Map<String, String> body, final AuthListener<OAuthResponse> listener) {
        httpClient.post(authConfiguration.getTokenUrl(), body, new HttpClientListener() {

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                if (listener != null) {
                    try {
                        String jsonString = HttpUtils.bodyToString(body, headers);
                        OAuthResponse authResponse = mapper.fromJson(jsonString, OAuthResponse.class);
                        listener.onSuccess(authResponse);
                    }
                    catch (Exception e) {
                        boolean messageWasHandled = globalListener != null && globalListener.onError(new RequestError(e), false);
                        listener.onError(new RequestError(e), messageWasHandled);
                    }
                }
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable e, boolean retry) {
                RequestError exception = new RequestError(e);
                if (body != null) {
                    //Try to extract oauth exception
                    try {
                        String jsonString = HttpUtils.bodyToString(body, headers);
                        OAuthResponse authResponse = mapper.fromJson(jsonString, OAuthResponse.class);
                        exception = new RequestError(authResponse.getError(), e);
                    }
                    catch (Exception mapperException) {
                        try {
                            //Try to extract request exception
                            String jsonString = HttpUtils.bodyToString(body, headers);
                            exception = mapper
                                    .fromJson(jsonString, new TypeReference<GenericResponse<Void>>() {
                                    })
                                    .error();
                            if (exception == null) {
                                exception = new RequestError(new Exception(mapperException.getMessage(), e));
                            }
                        }
                        catch (Exception e1) {
                            //We cannot map the error : unknown error
                            exception = new RequestError(new Exception(mapperException.getMessage(), e));
                        }
                    }
                }
                boolean messageWasHandledByGlobal = globalListener != null && globalListener.onError(exception, retry);
                // Debug message, built but never output
                new StringBuilder("messageWasHandled:").append(messageWasHandledByGlobal).append(" ,listener:").append(listener != null);
                boolean messageWasHandled = listener != null && listener.onError(exception, messageWasHandledByGlobal) && messageWasHandledByGlobal;
                return messageWasHandled;
            }
        });
    }

}
