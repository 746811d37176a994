/*
 * Re-runs push registration whenever the instance ID service reports a token refresh, using the
 * GcmRegistration injected in onCreate.
 */
package com.dordatix.base.request.gcm.services;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.dordatix.base.application.BApp;
import com.dordatix.base.request.gcm.GcmRegistration;

public class GcmInstanceIdListenerService extends InstanceIDListenerService {
    protected GcmRegistration registration;

    @Override
    public void onCreate() {
        super.onCreate();
        BApp.getInstance().getGraph().getComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        if (registration != null) {
            // No listener is passed, so the outcome of this registration is not reported from
            // here.
            registration.register(null);
        }
    }
}
