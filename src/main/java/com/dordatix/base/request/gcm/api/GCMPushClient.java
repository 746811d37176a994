package com.dordatix.base.request.gcm.api;

import com.dordatix.base.application.AppType;
import com.dordatix.base.request.auth.GenericHttpListener;

import java.util.Map;

/** Registers push tokens with the cloud. */
public interface GCMPushClient {

    /** Registers the token of this device, with the app type and optional extra parameters. */
    void registerDevice(String gcmDeviceToken, AppType appType, Map<String, String> extraParams,
                        GenericHttpListener<GCMPushNotificationResponse> listener);

    /** Registers the token only (credentials and device type). */
    void registerDeviceWithExtras(String gcmDeviceToken, GenericHttpListener<GCMPushNotificationResponse> listener);

    /** Removes the token from the push contexts (credentials and device type). */
    void unregister(String gcmDeviceToken, GenericHttpListener<GCMPushNotificationResponse> listener);

    default void register(String gcmDeviceToken, AppType appType, Map<String, String> extraParams,
                          GenericHttpListener<GCMPushNotificationResponse> listener) {
        registerDevice(gcmDeviceToken, appType, extraParams, listener);
    }
}
