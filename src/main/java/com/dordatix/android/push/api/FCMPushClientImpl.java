/*
 * Builds the form parameters for registering or dropping a push token with the backend and posts
 * them through the base API class. register sends the token wrapped in a small JSON object, plus
 * device model, OS release, platform name, app version, app type and optional extra JSON.
 * unregister sends only the token and the platform. Both go through send, which turns the raw JSON
 * response into an FCMPushNotificationResponse. For unregister, a NothingToModify error is
 * reported as success, so a token the server no longer holds counts as dropped.
 */
package com.dordatix.android.push.api;

import android.os.Build;

import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.mapper.StringMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FCMPushClientImpl extends BaseApiImpl implements FCMPushClient {

    /**
     * Supplies the register and unregister endpoint URLs.
     */
    private FCMUrlBuilder urlBuilder;
    private ParametersMapper registerMapper;
    private ParametersMapper unregisterMapper;
    private ParametersMapper messageMapper;

    private static final String PLATFORM_NAME = "Android";

    public FCMPushClientImpl(AuthManager authManager, HttpClient httpClient, ApplicationParameters applicationParameters, FCMUrlBuilder urlBuilder) {
        super(authManager, httpClient, applicationParameters);
        this.urlBuilder = urlBuilder;

        // Each mapper declares the parameter names for one kind of request and maps every value as
        // a string.
        this.registerMapper = new ParametersMapper();
        this.registerMapper.register("credentials",  StringMapper.getInstance());
        this.registerMapper.register("device_version",     StringMapper.getInstance());
        this.registerMapper.register("os_version",  StringMapper.getInstance());
        this.registerMapper.register("type",  StringMapper.getInstance());
        this.registerMapper.register("app_type",  StringMapper.getInstance());
        this.registerMapper.register("extra_param",  StringMapper.getInstance());

        this.unregisterMapper = new ParametersMapper();
        this.unregisterMapper.register("credentials",  StringMapper.getInstance());
        this.unregisterMapper.register("type",  StringMapper.getInstance());

        this.messageMapper = new ParametersMapper();
        this.messageMapper.register("credentials",  StringMapper.getInstance());
        this.messageMapper.register("type",  StringMapper.getInstance());
        this.messageMapper.register("app_type",  StringMapper.getInstance());
        this.messageMapper.register("message",  StringMapper.getInstance());
    }

    @Override
    public final void register(final String token,
                               final AppType appType,
                               Map<String, String> extraParam,
                               final GenericListener<FCMPushNotificationResponse> listener) {
        // Spaces become '+', and maker and model are joined with no separator; for example, maker
        // "Acme" and model "Phone 4" give "AcmePhone+4".
        String manufacturer = Build.MANUFACTURER.replace(" ", "+") + Build.MODEL.replace(" ", "+");
        String androidVersion = Build.VERSION.RELEASE.replace(" ", "+");

        Parameters parameters = new Parameters();
        // The token is placed inside a JSON string built by concatenation; for example, token abc
        // gives {"device_token":"abc"}.
        parameters.add("credentials",  "{\"device_token\":\"" + token + "\"}");
        parameters.add("device_version",     manufacturer);
        parameters.add("os_version",  androidVersion);
        parameters.add("type",  PLATFORM_NAME);
        parameters.add("app_version", String.valueOf(this.applicationParameters.appVersionCode()));
        // appType must not be null, because value() is called on it before addIfNotNull can check
        // anything.
        parameters.addIfNotNull("app_type",  appType.value());

        // The extra map is sent as one JSON-encoded string under extra_param; a null map leaves
        // the field out.
        if (extraParam != null)
            parameters.addIfNotNull("extra_param", new JSONObject(extraParam).toString());

        this.send(this.urlBuilder.registerUrl(), this.registerMapper, parameters, listener);
    }

    @Override
    public final void unregister(String token, final GenericListener<FCMPushNotificationResponse> listener) {
        Parameters parameters = new Parameters();
        parameters.add("credentials",  "{\"device_token\":\"" + token + "\"}");
        parameters.add("type",  PLATFORM_NAME);

        // This wrapper passes success through unchanged and also turns a NothingToModify failure
        // into a success that carries that error.
        this.send(this.urlBuilder.unregisterUrl(), this.unregisterMapper, parameters, new GenericListener<FCMPushNotificationResponse>() {
            @Override
            public void onSuccess(FCMPushNotificationResponse response) {
                if (listener != null)
                    listener.onSuccess(response);
            }

            @Override
            public boolean onFailure(RequestError error, boolean isTechnicalError) {
                if (listener != null) {
                    // error.errorCode() is read here, so a failure is expected to arrive with a
                    // non-null RequestError.
                    if (ErrorCode.NothingToModify == error.errorCode()) {
                        GenericResponse<JSONObject> response = new GenericResponse<>();
                        response.setError(error);
                        listener.onSuccess(new FCMPushNotificationResponse(response));
                        // True is returned only when the failure has been mapped to success; a
                        // failure forwarded to the caller's onFailure returns false.
                        return true;
                    } else {
                        listener.onFailure(error, isTechnicalError);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Adapts the caller's typed listener to the raw JSON listener that postRequest expects. With a
     * null listener, success is dropped and failures return false.
     */
    private void send(String url, ParametersMapper parametersMapper, Parameters parameters, final GenericListener<FCMPushNotificationResponse> listener) {
        GenericListener<GenericResponse<JSONObject>> rawListener = new GenericListener<GenericResponse<JSONObject>>() {
            @Override
            public void onSuccess(GenericResponse<JSONObject> response) {
                if (listener != null) {
                    listener.onSuccess(new FCMPushNotificationResponse(response));
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean isTechnicalError) {
                return (listener != null && listener.onFailure(error, isTechnicalError));
            }
        };

        // An empty header map is sent. The cast to the raw Mapper type lets VoidMapper be passed
        // where the typed response mapper is expected.
        this.postRequest(url, new HashMap<String, String>(), parametersMapper, parameters, (com.dordatix.mapper.Mapper) VoidMapper.get(), rawListener);
    }
}
