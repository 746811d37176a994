package com.google.firebase.perf.session.gauges;

import java.util.Map;

import push.fcm.PushRegistrar;
import push.fcm.PushTokenSyncCallback;

/**
 * The project's own queued task. Kind 1 is
 * the best-effort sync of a token that is still the registered one: its device details go to the
 * cloud again (sendDeviceDetails, addpushcontext) and PushTokenSyncCallback marks the token synced.
 */
public final class TokenSyncTask implements Runnable {
    public final PushRegistrar registrar;
    public final String token;
    public final Map params;
    public final int kind;

    public TokenSyncTask(PushRegistrar registrar, String token, Map params, int kind) {
        this.registrar = registrar;
        this.token = token;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown task kind " + kind);
        }
        PushRegistrar registrar = this.registrar;
        registrar.apiClient.sendDeviceDetails(token, registrar.syncManager.getType(), params, new PushTokenSyncCallback(registrar));
    }
}
