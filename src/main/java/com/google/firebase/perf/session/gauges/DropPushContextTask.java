package com.google.firebase.perf.session.gauges;

import app.provider2.RegistrationCallback;
import push.fcm.FcmSyncSuccessCallback;
import push.fcm.PushRegistrar;

/**
 * The project's own queued task. Kind 1 is
 * PushRegistrar.requestToken's work: the registered token's push context is dropped on the cloud
 * (registerDeviceToken goes to droppushcontext); FcmSyncSuccessCallback then forgets the token and
 * deletes the Firebase one, and reports to the callback.
 */
public final class DropPushContextTask implements Runnable {
    public final int kind;
    public final PushRegistrar registrar;
    public final RegistrationCallback callback;

    public DropPushContextTask(int kind, PushRegistrar registrar, RegistrationCallback callback) {
        this.kind = kind;
        this.registrar = registrar;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown task kind " + kind);
        }
        PushRegistrar registrar = this.registrar;
        registrar.apiClient.registerDeviceToken(registrar.fcmToken, new FcmSyncSuccessCallback(registrar, callback));
    }
}
