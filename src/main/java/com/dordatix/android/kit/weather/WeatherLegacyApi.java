/*
 * Sends requests to the legacy weather endpoints under urlBuilder's base URI and hands the raw
 * response bytes, or a RequestError, to a LegacyListener. getStationsData and updateDeviceParams
 * first ask authManager to refresh the user token and read it only after that succeeds. A failed
 * refresh reaches the listener as InvalidRefreshToken and no request is made. associateModule
 * skips the refresh and signs with the device access token it is given. Every request carries the
 * shared JSON Content-Type header map.
 */
package com.dordatix.android.kit.weather;

import android.net.Uri;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;

import java.util.HashMap;
import java.util.Map;

public class WeatherLegacyApi extends BaseApiImpl {
    /**
     * The same client handed to the base class, kept here so this class can call getData directly.
     */
    private HttpClient httpClient2;
    /**
     * One header map, filled in the constructor and sent with every request from sendRequest2 and
     * updateDeviceParams.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Public because the separate refresh callback classes build their URLs from it.
     */
    public final WeatherLegacyUrlBuilder urlBuilder;

    public interface LegacyListener {
        void onResponse(byte[] response);

        void onError(RequestError error);
    }

    public WeatherLegacyApi(AuthManager authManager, HttpClient httpClient, ApplicationParameters applicationParameters, WeatherLegacyUrlBuilder urlBuilder) {
        super(authManager, httpClient, applicationParameters);
        this.urlBuilder = urlBuilder;
        headers.put("Content-Type", "application/json; charset=utf-8");
        httpClient2 = httpClient;
    }


    /**
     * Does not refresh the user token. The caller's device access token signs the request and also
     * yields device_id; for example, a token "d1|x" gives device_id "d1".
     */
    public final void associateModule(final String accessToken, final String moduleId, final LegacyListener listener) {
        String deviceId = extractDeviceId(accessToken);
        final String url = urlBuilder.uri.buildUpon()
                .appendPath("associatemodule")
                .appendQueryParameter("device_id", deviceId)
                .appendQueryParameter("module_id", moduleId)
                .appendQueryParameter("manual", "true")
                .appendQueryParameter("access_token", accessToken)
                .appendQueryParameter("client_secret", "YOUR_CLIENT_SECRET")
                .build()
                .toString();
        sendRequest2(url, listener);
    }

    public final void updateDeviceParams(final String deviceId, final String station_name, final String module_name, final Boolean publicExtAccess, final LegacyListener listener) {
        // The token is read only inside onSuccess, after the refresh, so the query always carries
        // the refreshed value.
        authManager.refreshTokenIfNeeded(new Listener() {
            @Override
            public void onSuccess() {
                Uri.Builder uri =  urlBuilder.modifyDeviceParamBuilder()
                        .appendQueryParameter("device_id", deviceId)
                        .appendQueryParameter("access_token", authManager.getAccessToken())  ;
                // Each optional field is sent only when non-null. For example, station_name
                // "Home", module_name null and publicExtAccess false add station_name=Home and
                // public_ext_access=false and leave module_name out.
                if (station_name != null) {
                    uri.appendQueryParameter("station_name", station_name);
                }
                if (module_name != null) {
                    uri.appendQueryParameter("module_name", module_name);
                }
                if(publicExtAccess != null) {
                    uri.appendQueryParameter("public_ext_access", String.valueOf(publicExtAccess));
                }
                String requestUrl = uri.build().toString();
                // Unlike sendRequest2, this path has no null check, so listener must be non-null
                // here.
                httpClient2.getData(requestUrl, headers, new HttpClientListener() {
                    @Override
                    public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                        listener.onResponse(body);
                    }

                    @Override
                    public boolean onFailure(int statusCode, Map<String, String> headers, byte[] errorBody, Throwable throwable, boolean willRetry) {
                        // Status code, error body and throwable are dropped; every HTTP failure
                        // reaches the listener as UnknownError.
                        listener.onError(new RequestError("Request failed", ErrorCode.UnknownError));
                        return true;
                    }
                });
            }

            @Override
            public boolean onFailure(RequestError error, boolean willRetry) {
                listener.onError(new RequestError("Failed on refreshing token", ErrorCode.InvalidRefreshToken));
                return true;
            }
        });
    }

    public final void getStationsData(final LegacyListener listener) {
        authManager.refreshTokenIfNeeded(new Listener() {
            @Override
            public void onSuccess() {
                final String url = urlBuilder.uri.buildUpon()
                        .appendPath("getstationsdata")
                        .appendQueryParameter("access_token", authManager.getAccessToken())
                        .build()
                        .toString();

                sendRequest2(url, listener);
            }

            @Override
            public boolean onFailure(RequestError error, boolean willRetry) {
                listener.onError(new RequestError("Failed on refreshing token", ErrorCode.InvalidRefreshToken));
                return true;
            }
        });
    }

    // The device id is the part of the device access token before the first '|'.
    public static String extractDeviceId(final String accessToken) {
        if (accessToken == null) {
            return null;
        }

        // split drops trailing empty strings. "abc|def" gives ["abc","def"] and returns "abc", and
        // a token without '|' is returned whole. A token made only of '|' characters gives an
        // empty array, so null is returned below.
        String[] split = accessToken.split("\\|");

        if (split.length > 0) {
            return split[0];
        }

        return null;
    }

    public final void sendRequest2(String url, final LegacyListener responseListener) {
        httpClient2.getData(url, headers, new HttpClientListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                // A null listener is allowed; the reply is then dropped.
                if (responseListener != null) {
                    responseListener.onResponse(body);
                }
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] errorBody, Throwable throwable, boolean willRetry) {
                // Returns true only when an error was actually delivered to a listener, and false
                // when there was no listener.
                if (responseListener != null) {
                    responseListener.onError(new RequestError("Request failed", ErrorCode.UnknownError));
                    return true;
                }

                return false;
            }
        });
    }

}
