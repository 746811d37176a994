/*
 * Contract for the two push calls, both reporting through a ResultCallback typed to
 * FcmPushResponse; FcmPushApi implements it.
 */
package app.push;

import app.api.callback.DeviceType;
import app.api.callback.ResultCallback;

import java.util.Map;

public interface PushApi {
    void registerDeviceToken(String pushTokenValue, ResultCallback<FcmPushResponse> callback);

    void sendDeviceDetails(String pushTokenValue, DeviceType deviceType, Map<String, String> extraParams, ResultCallback<FcmPushResponse> callback);
}
