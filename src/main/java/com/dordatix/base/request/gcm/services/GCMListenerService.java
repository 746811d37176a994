/*
 * Receives push messages and passes each data bundle to the GcmNotificationDispatcher injected in
 * onCreate.
 */
package com.dordatix.base.request.gcm.services;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.dordatix.base.application.BApp;
import com.dordatix.base.request.gcm.GcmNotificationDispatcher;

public class GCMListenerService extends GcmListenerService {
    protected GcmNotificationDispatcher notificationDispatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills notificationDispatcher from the app's component after the base service is set up.
        BApp.getInstance().getGraph().getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        (new Object[1])[0] = from;
        for (String key : data.keySet()) {
            new StringBuilder("gcm_parameter key:").append(key).append("value: ").append(data.get(key));
        }
        // If injection left the dispatcher null, the message is dropped.
        if (notificationDispatcher != null) {
            notificationDispatcher.dispatch(data);
        }
    }
}
