package com.dordatix.android.push.services;

import android.os.Bundle;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.push.injection.FcmListenerBase;

import javax.inject.Inject;

/**
 * Receives the app's Firebase messages. Each message's data is handed to the push dispatcher,
 * which picks the handler registered for its type; a new token is passed on to the push
 * registration so the cloud keeps reaching this device.
 */
public class FCMListenerService extends FcmListenerBase {

    @Inject
    PushDispatcher pushDispatcher;

    @Inject
    FCMRegistration fcmRegistration;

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
        fcmRegistration.updateToken(token);
    }
}
