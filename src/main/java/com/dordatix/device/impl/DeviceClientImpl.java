/*
 * Talks to a device service through form posts. login sends password-grant credentials to the
 * token URL and keeps the returned access token in accessToken. Every later call posts that token
 * with its own parameters to a URL from the DeviceUrlBuilder, so later calls send whatever
 * accessToken holds at that moment, which is null before any login succeeds. Most calls go through
 * the private request helper, which posts via BaseClient.postForm and hands the parsed body to the
 * caller's DeviceResponse. isDeviceInstalled first lets the AuthManager, when present, refresh the
 * user token and sends it alongside.
 */
package com.dordatix.device.impl;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.BaseClient;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

public class DeviceClientImpl extends BaseClient implements DeviceClient, client.DeviceClientApi {

    /**
     * The same client is also given to BaseClient; login uses it directly, while the other calls
     * go through postForm.
     */
    protected HttpClient httpClient;

    protected DeviceUrlBuilder urlBuilder;
    protected AuthManager authManager;

    /**
     * Written only in login's success path and read by every other call as its access_token.
     */
    protected String accessToken;
    protected AuthConfiguration authConfiguration;
    protected ApplicationParameters appParameters;

    public DeviceClientImpl(HttpClient httpClient, AuthConfiguration authConfiguration,
                            ApplicationParameters appParameters,
                            DeviceUrlBuilder urlBuilder, AuthManager authManager) {
        super(httpClient);
        this.httpClient = httpClient;
        this.authConfiguration = authConfiguration;
        this.appParameters = appParameters;
        this.urlBuilder = urlBuilder;
        this.authManager = authManager;
    }

    @Override
    public final void login(String username, String password, final DeviceResponse<String> response) {
        Parameters params = new Parameters();
        params.add("client_id", authConfiguration.getClientId());
        params.add("client_secret", authConfiguration.getClientSecret());
        params.add("username", username);
        params.add("password", password);
        params.add("grant_type", "password");
        params.add("app_version", appParameters.appVersionName());
        // user_prefix is left out entirely when none is configured.
        params.addIfNotNull("user_prefix", authConfiguration.getUserPrefix());

        final String url = urlBuilder.tokenUrl();
        Logger.trace();
        httpClient.postForm(url, null, params.getStringParams(), new HttpClientListener() {

            @Override
            public void onSuccess(int responseCode, Map<String, String> headers, byte[] body) {
                try {
                    // Only the token fields matter here, so the data part is mapped as Void. An
                    // exception thrown by the caller's onSuccess is caught below as well, and the
                    // caller then also receives onFailure.
                    OAuthDeviceResponse<Void> oauthResponse = parseResponse2(body, headers, VoidMapper.get());
                    // The token is stored even when no response callback was given.
                    accessToken = oauthResponse.accessToken();
                    if (response != null) {
                        response.onSuccess(accessToken);
                    }
                }
                catch (Exception e) {
                    Logger.errorReporter.report(e);
                    RequestError error = new RequestError(e);
                    Logger.error("exception:" + error);
                    if (response != null) {
                        response.onFailure(error);
                    }
                }
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers,
                                     byte[] body, Throwable e, boolean willRetry) {
                final RequestError error = parseResponseOnError(headers, body, VoidMapper.get(), e);
                Logger.error("exception:" + error);

                // Specific report on auth errors.
                boolean handled = (GlobalAuthListener != null) && GlobalAuthListener.onFailure(error, false);
                // Every failure is reported to the global auth listener with retry set to false.
                // The return value asks for a retry only when the HTTP client would retry anyway,
                // a response callback exists and the global listener handled the error. Without a
                // response callback it is always false.
                if (response != null) {
                    response.onFailure(error);
                    return willRetry && handled;
                }
                return false;
            }
        });
    }

    /**
     * Decodes the body to text using the header charset, then parses it with an
     * OauthDeviceResponseMapper that wraps dataMapper for the payload. An IOException during
     * parsing is reported and then rethrown to the caller.
     */
    static <T> OAuthDeviceResponse<T>
    parseResponse2(byte[] body, Map<String, String> responseHeaders, Mapper<T> dataMapper) throws IOException {

        String jsonString = ResponseUtils.decodeBody(body, responseHeaders);

        if (jsonString.length() == 0) {
            // An empty body becomes an empty JSON object, so the mapper parses "{}" instead of
            // failing on empty input.
            jsonString = "{}";
        }

        OAuthDeviceResponse<T> response;
        try {
            final OauthDeviceResponseMapper<T> mapper = new OauthDeviceResponseMapper<>(dataMapper);
            final JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            response = (OAuthDeviceResponse<T>) mapper.parse(jsonReader);
            jsonReader.close();
        } catch (IOException e) {
            Logger.errorReporter.report(e);
            throw e;
        }

        return response;
    }

    @Override
    public final void getFirmwareInfo(String currentFw, String hwVersion, DeviceResponse<FirmwareInfo> response) {
        Parameters params = new Parameters();
        params.add("access_token", accessToken);
        params.add("fw", currentFw);
        params.add("hw_version", hwVersion);
        // Unlike the other calls, this one also sends the configured management key as mgtkey.
        params.add("mgtkey", authConfiguration.getManagementKey());
        params.add("app_version", appParameters.appVersionName());
        params.addIfNotNull("user_prefix", authConfiguration.getUserPrefix());
        request(urlBuilder.firmwareInfoUrl(), params, new FirmwareInfoMapper(), response);
    }

    @Override
    public final void upsertPlace(String timezone, Double longitude, Double latitude, Double altitude, DeviceResponse<Void> response) {
        Parameters params = new Parameters();
        // Coordinates are sent as Double.toString text, so 2.35 becomes "2.35". The safe parameter
        // is always the literal "false".
        params.add("lon", Double.toString(longitude));
        params.add("lat", Double.toString(latitude));
        params.add("altitude", Double.toString(altitude));
        params.addIfNotNull("tz", timezone);
        params.add("safe", "false");
        params.add("access_token", accessToken);
        params.add("app_version", appParameters.appVersionName());
        params.addIfNotNull("user_prefix", authConfiguration.getUserPrefix());
        request(urlBuilder.upsertPlaceUrl(), params, VoidMapper.get(), response);
    }

    @Override
    public final void upsertPlaceFromIp(DeviceResponse<Void> response) {
        Parameters params = new Parameters();
        params.add("access_token", accessToken);
        params.add("app_version", appParameters.appVersionName());
        params.addIfNotNull("user_prefix", authConfiguration.getUserPrefix());
        request(urlBuilder.upsertPlaceFromIpUrl(), params, VoidMapper.get(), response);
    }

    @Override
    public final void isDeviceInstalled(final DeviceResponse<DeviceInstalledResponse> response) {
        // With an AuthManager, the user token is refreshed first and its token is sent as
        // access_token_user. Without one, that parameter is omitted.
        if( authManager != null) { // Refresh the user token before requesting device installed.

            authManager.refreshTokenIfNeeded(new Listener() {

                @Override
                public void onSuccess() {
                    requestIsInstalled(response, authManager.getAccessToken());
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean mustRetry) {
                    if(response != null) {
                        // A retry is requested if the refresh listener asked for one or the
                        // caller's onFailure returns true.
                        mustRetry |= response.onFailure(requestError);
                    }
                    return mustRetry;
                }
            });

        } else {
            requestIsInstalled(response, null);
        }
    }

    /**
     * printerToken becomes access_token_user only when it is not null.
     */
    private void requestIsInstalled(DeviceResponse<DeviceInstalledResponse> response, String printerToken) {
        Parameters params = new Parameters();
        params.add("access_token", accessToken);
        params.add("app_version", appParameters.appVersionName());
        params.addIfNotNull("user_prefix", authConfiguration.getUserPrefix());
        params.addIfNotNull("access_token_user", printerToken);
        request(urlBuilder.isDeviceInstalledUrl(), params, new DeviceInstalledResponseMapper(), response);
    }

    @Override
    public final void selfReset(DeviceResponse<Void> response, boolean keepNetworkParameters) {
        Parameters params = new Parameters();
        params.add("access_token", accessToken);
        // Sent as the text "true" or "false".
        params.add("force_reconnection", Boolean.toString(keepNetworkParameters));
        request(urlBuilder.selfResetUrl(), params, VoidMapper.get(), response);
    }

    /**
     * Associates a module (by its id) with the station this client is logged in to, on the device's
     * token. The station's id is the token's part before "|" (as WeatherLegacyApi.associateModule
     * reads it). Called by the module-add flow's association step (AssociatePresenter).
     */
    @Override
    public final void associateModule(final client.DeviceClientApi.Callback callback, String moduleId) {
        Parameters params = new Parameters();
        // device_id is the token's text before the first '|'. For example, "abc|xyz" gives "abc",
        // a token without '|' is sent whole, and a null token gives an empty device_id while
        // access_token stays null.
        String token = accessToken != null ? accessToken : "";
        int separator = token.indexOf('|');
        params.add("device_id", separator >= 0 ? token.substring(0, separator) : token);
        params.add("module_id", moduleId);
        params.add("manual", "true");
        params.add("access_token", accessToken);
        request(urlBuilder.associateModuleUrl(), params, VoidMapper.get(), new DeviceResponse<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(result);
            }

            @Override
            public boolean onFailure(RequestError error) {
                // The request layer's error is wrapped in an ApiError for this callback type, and
                // its answer decides the retry.
                return callback.onError(new api.error.ApiError(error));
            }
        });
    }

    /**
     * Shared path for the post-login calls. With a null response, a success is dropped and a
     * failure returns false, so no retry is requested. The retry flag that postForm reports is not
     * passed on to the caller.
     */
    private <PARAM> void request(final String url, final Parameters params,
                                 final Mapper<PARAM> mapper, final DeviceResponse<PARAM> response) {
        final GenericListener<GenericResponse<PARAM>> listener = new GenericListener<GenericResponse<PARAM>>() {

            @Override
            public void onSuccess(GenericResponse<PARAM> object) {
                if (response != null) {
                    // Only the parsed body is passed on; the rest of the GenericResponse is
                    // discarded.
                    response.onSuccess(object.body());
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean retry) {
                if (response != null) {
                    return response.onFailure(error);
                }
                return false;
            }
        };
        postForm(url, params.getStringParams(), mapper, listener);
    }

}
