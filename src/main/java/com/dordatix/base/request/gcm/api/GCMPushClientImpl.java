/*
 * Registers and unregisters a device token for push notifications by posting form requests built
 * from the token, the device type and, for full registration, build details. Each public method
 * fills a parameter map and hands it to send. send appends the current access token, posts the
 * form and turns the reply into a listener call: onSuccess when the body parses, onError with a
 * RequestError otherwise.
 */
package com.dordatix.base.request.gcm.api;

import android.os.Build;

import com.dordatix.utils.mapper.TypeReference;
import com.dordatix.base.application.AppType;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.auth.GenericHttpListener;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;
import com.dordatix.utils.http.HttpUtils;
import com.dordatix.utils.mapper.Mapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GCMPushClientImpl implements GCMPushClient {

    protected UrlBuilder urlBuilder;
    protected Mapper mapper;
    protected HttpClient httpClient;
    protected AuthManager authManager;
    /**
     * Sent as the "type" parameter in every request.
     */
    private final String deviceType = "Android";

    public GCMPushClientImpl(HttpClient httpClient, Mapper mapper, UrlBuilder urlBuilder,
            AuthManager authManager) {
        this.httpClient = httpClient;
        this.mapper = mapper;
        this.urlBuilder = urlBuilder;
        this.authManager = authManager;
    }

    @Override
    public final void registerDevice(String gcmDeviceToken, AppType appType,
            Map<String, String> cameraSnapshotTokens, final GenericHttpListener<GCMPushNotificationResponse> listener) {

        // Spaces become '+', and manufacturer and model are joined without a separator, so "Foo"
        // and "Bar 2" give "FooBar+2".
        String deviceVersion = Build.MANUFACTURER.replace(" ", "+") + Build.MODEL.replace(" ", "+");
        String osVersion = Build.VERSION.RELEASE.replace(" ", "+");

        Map<String, String> params = new HashMap<String, String>();
        // The token is embedded as a JSON object string inside one form field rather than sent as
        // its own parameter.
        params.put("credentials", "{\"device_token\":\"" + gcmDeviceToken + "\"}");
        params.put("device_version", deviceVersion);
        params.put("os_version", osVersion);
        params.put("type", deviceType);
        // app_type and extra_param are left out entirely when their argument is null.
        if (appType != null) {
            params.put("app_type", appType.appKey);
        }
        if (cameraSnapshotTokens != null) {
            // Extra parameters are sent as a JSON string
            params.put("extra_param", new JSONObject(cameraSnapshotTokens).toString());
        }

        send(urlBuilder.registerDeviceUrl(), params, listener);
    }

    @Override
    public final void registerDeviceWithExtras(String gcmDeviceToken, final GenericHttpListener<GCMPushNotificationResponse> listener) {

        // Only credentials and type go out here; send adds access_token.
        Map<String, String> params = new HashMap<String, String>();
        params.put("credentials", "{\"device_token\":\"" + gcmDeviceToken + "\"}");
        params.put("type", deviceType);

        send(urlBuilder.registerDeviceWithExtrasUrl(), params, listener);
    }

    @Override
    public final void unregister(String gcmDeviceToken, final GenericHttpListener<GCMPushNotificationResponse> listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("credentials", "{\"device_token\":\"" + gcmDeviceToken + "\"}");
        params.put("type", deviceType);

        send(urlBuilder.unregisterDeviceUrl(), params, listener);
    }

    /**
     * Adds access_token to the caller's map in place when one is available, then posts with no
     * extra headers.
     */
    private void send(String url, Map<String, String> params, final GenericHttpListener<GCMPushNotificationResponse> listener) {
        if (authManager.getAccessToken() != null) {
            params.put("access_token", authManager.getAccessToken());
        }

        httpClient.postForm(url, new HashMap<String, String>(), params, new HttpClientListener() {
            @Override
            public final void onSuccess(int i, Map<String, String> map, byte[] bytes) {
                if (listener != null) {
                    try {
                        String response = HttpUtils.bodyAsString(bytes, map);
                        GCMPushNotificationResponse gcmResp = mapper.fromJson(HttpUtils.bodyAsString(bytes, map), GCMPushNotificationResponse.class);
                        listener.onSuccess();
                    } catch (Exception e) {
                        RequestError error = new RequestError(e);
                        listener.onError(error);
                    }
                }
            }

            @Override
            public final boolean onFailure(int i, Map<String, String> map, byte[] bytes, Throwable throwable, boolean b) {
                if (listener != null) {
                    RequestError error = null;
                    if (bytes != null) {
                        try {
                            // Try to read the error from a push notification response
                            error = mapper.fromJson(HttpUtils.bodyAsString(bytes, map), GCMPushNotificationResponse.class).error();

                        } catch (Exception e1) {
                            try {
                                // Fall back to a generic error response
                                error = mapper.fromJson(HttpUtils.bodyAsString(bytes, map), new TypeReference<ErrorResponse>() {
                                }).error();
                            } catch (Exception e2) {
                            }

                            if (error == null) {
                                // The transport throwable becomes the cause of the wrapper, so
                                // getHighLevelError can still find a network exception further
                                // down the chain.
                                error = new RequestError(new Exception(e1.getMessage(), throwable));
                            }
                        }

                    }
                    if (error == null) {
                        if (throwable != null) {
                            error = new RequestError(throwable.getMessage(), throwable);
                        } else {
                            // For example, a 503 with no body and no throwable yields "Request
                            // error with http code : 503".
                            error = new RequestError("Request error with http code : " + i, ErrorCode.UnknownError);
                        }
                    }
                    return listener.onError(error);
                }
                return false;
            }
        });


    }
}
