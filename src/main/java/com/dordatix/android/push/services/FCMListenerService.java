package com.dordatix.android.push.services;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.provider2.PushClient;
import app.provider2.PushDispatcher;
import app.push.injection.FcmListenerBase;

import javax.inject.Inject;

/**
 * Receives the app's Firebase messages. Each message's data is handed to the app's push
 * dispatcher (app.provider2, the one MultiKitApplication and WeatherApplication register their
 * handlers on), which picks the handler registered for its push_type; a new token is passed on to the push
 * registration so the cloud keeps reaching this device.
 */
public class FCMListenerService extends FcmListenerBase {

    @Inject
    PushDispatcher pushDispatcher;

    @Inject
    PushClient pushTokenManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        final Map<String, String> data = remoteMessage.getData();
        final Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        pushDispatcher.dispatch(bundle);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        pushTokenManager.sendRegistration(token);
    }
}
