/*
 * Stand-in for Google Play services GCM/IID (com.google.android.gms:play-services-gcm and -iid),
 * which no registry here serves. Only the members that the app calls. No push service is reached:
 * tokens are made and kept on the device, and no message ever arrives.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Told when the instance ID tokens must be fetched again. */
public class InstanceIDListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}
