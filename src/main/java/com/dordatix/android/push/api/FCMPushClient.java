/*
 * Contract for the server calls that add or drop a device's push token, with each result delivered
 * to a listener as an FCMPushNotificationResponse.
 */
package com.dordatix.android.push.api;

import com.dordatix.api.AppType;
import com.dordatix.api.GenericListener;

import java.util.Map;

public interface FCMPushClient {

    void register(String token,
                  AppType appType,
                  Map<String, String> extraParam,
                  GenericListener<FCMPushNotificationResponse> listener);

    void unregister(String token, GenericListener<FCMPushNotificationResponse> listener);
}
