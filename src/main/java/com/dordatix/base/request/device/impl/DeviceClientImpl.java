/*
 * Fetches a device access token from the OAuth server and firmware information for a module,
 * keeping the token in the accessToken field between the two calls. Each method builds a form
 * body, wraps a listener in an ApiRequest that parses the reply, and posts the body through the
 * HttpClient, whose callbacks are forwarded to that ApiRequest. fetchDeviceToken has to succeed
 * before fetchFirmwareInfo, since the firmware request sends the stored token and the field is
 * null until then. The error callbacks ask the static global listener first and then the caller's
 * response.
 */
package com.dordatix.base.request.device.impl;

import com.dordatix.base.models.mgt.FirmwareInfo;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.oauth.OAuthDeviceResponse;
import com.dordatix.base.request.auth.oauth.OAuthResponse;
import com.dordatix.base.request.device.DeviceClient;
import com.dordatix.base.request.device.DeviceUrlBuilder;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.library.helper.StringMapBuilder;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.Map;

/**
 * The {@link DeviceClient} implementation
 */
public class DeviceClientImpl implements DeviceClient {

    /**
     * The access_token
     */
    protected String accessToken;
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
    protected ApplicationParameters applicationParameters;
    /**
     * The mapper to map Json response
     */
    protected Mapper jsonMapper;
    /**
     * The OAuth URL builder
     */
    protected DeviceUrlBuilder urlBuilder;
    /**
     * A global listener for all requests
     */
    static AuthListener<OAuthResponse> globalListener;

    /**
     * The default constructor of the object
     *
     * @param httpClient            The client using to request the OAuth server using HTTP requests
     * @param mapper                The mapper to map OAuth response
     * @param authorizationProvider The object which returns the parameters to request OAuth server
     * @param applicationParameters To get application information like version ID
     * @param urlBuilder            The OAuth URL builder
     */
    public DeviceClientImpl(HttpClient httpClient, Mapper mapper, AuthConfiguration authorizationProvider, ApplicationParameters applicationParameters, DeviceUrlBuilder urlBuilder) {
        this.httpClient = httpClient;
        this.authConfiguration = authorizationProvider;
        this.mapper = mapper;
        this.applicationParameters = applicationParameters;
        this.urlBuilder = urlBuilder;
        this.jsonMapper = mapper;
    }

    @Override
    public final void fetchDeviceToken(String username, String password, final DeviceResponse<Void> response) {
        // The token URL comes from the DeviceUrlBuilder rather than AuthConfiguration.getTokenUrl,
        // so device tokens are requested from the device endpoint.
        String url = urlBuilder.getTokenUrl();
        Map<String, String> body = new StringMapBuilder()
                .put("client_id", authConfiguration.getClientId())
                .put("client_secret", authConfiguration.getClientSecret())
                .put("username", username)
                .put("password", password)
                .put("grant_type", "password")
                .put("app_version", applicationParameters.getAppId())
                .putOptional("user_prefix", null)
                .map;
        // The anonymous TypeReference subclass keeps the generic argument
        // OAuthDeviceResponse<Void> available at runtime, so the mapper can parse the reply into
        // that type.
        final ApiRequest<Void, OAuthDeviceResponse<Void>> request = new ApiRequest<>(url, body, new GenericListener<Void, OAuthDeviceResponse<Void>>() {
            @Override
            public void onResponse(OAuthDeviceResponse<Void> responseData) {
                // Storing the token here is what lets a later fetchFirmwareInfo call authenticate;
                // the caller gets null because it only learns that the call completed.
                accessToken = responseData.getAccessToken();
                response.onSuccess(null);
            }

            @Override
            public boolean onError(RequestError exception, boolean retry) {
                // Debug message, built but never output
                new StringBuilder("exception:").append(exception);
                // The global listener is always told retry is false, whatever the HTTP layer
                // passed in.
                boolean messageWasHandledByGlobal = globalListener != null && globalListener.onError(exception, false);
                // Handled if the caller's response handled it, or if retry is set and the global
                // listener handled it: with response false, retry true and global true the result
                // is true, and with retry false it is false.
                boolean messageWasHandled = (response != null && response.onError(exception)) || (retry && messageWasHandledByGlobal);
                return messageWasHandled;
            }
        }, new TypeReference<OAuthDeviceResponse<Void>>() {
        }, mapper);
        // The same URL and body are posted here; the ApiRequest built above only interprets the
        // results forwarded to it.
        httpClient.post(url, body, new HttpClientListener() {

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                request.onSuccess(statusCode, headers, body);
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable exception, boolean retry) {
                // The boolean from the ApiRequest goes back to the HTTP client unchanged as the
                // handled flag.
                return request.onFailure(statusCode, headers, body, exception, retry);
            }
        });
    }

    @Override
    public final void fetchFirmwareInfo(String firmwareVersion, String hardwareVersion, final DeviceResponse<FirmwareInfo> response) {
        String url = urlBuilder.getFirmwareInfoUrl();

        // accessToken is the value stored by the last successful fetchDeviceToken, or null if none
        // has succeeded on this instance.
        Map<String, String> body = new StringMapBuilder()
                .put("access_token", accessToken)
                .put("fw", firmwareVersion)
                .put("hw_version", hardwareVersion)
                .put("mgtkey", authConfiguration.getMgtKey())
                .put("app_version", applicationParameters.getAppId())
                .putOptional("user_prefix", null)
                .map;

        // The anonymous subclass keeps the generic type GenericResponse<FirmwareInfo> available at
        // runtime for the mapper.
        TypeReference<GenericResponse<FirmwareInfo>> reference = new TypeReference<GenericResponse<FirmwareInfo>>() {
        };
        final ApiRequest<FirmwareInfo, GenericResponse<FirmwareInfo>> request = new ApiRequest<>(url, body, new GenericListener<FirmwareInfo, GenericResponse<FirmwareInfo>>() {
            @Override
            public void onResponse(GenericResponse<FirmwareInfo> responseData) {
                // Only the payload of the generic envelope reaches the caller, through body().
                response.onSuccess(responseData.body());
            }

            @Override
            public boolean onError(RequestError exception, boolean retry) {
                // Debug message, built but never output
                new StringBuilder("exception:").append(exception);
                // As in fetchDeviceToken, the global listener sees every error first, always with
                // retry false.
                boolean messageWasHandledByGlobal = globalListener != null && globalListener.onError(exception, false);
                // The same rule as for the token request: the caller's own answer wins, and the
                // global listener counts only when retry is set.
                boolean messageWasHandled = (response != null && response.onError(exception)) || (retry && messageWasHandledByGlobal);
                return messageWasHandled;
            }
        }, reference, mapper);

        // Both HTTP outcomes are forwarded unchanged, so parsing and error mapping happen only
        // inside the ApiRequest.
        httpClient.post(url, body, new HttpClientListener() {

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
                request.onSuccess(statusCode, headers, body);
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable exception, boolean retry) {
                return request.onFailure(statusCode, headers, body, exception, retry);
            }
        });
    }
}
