/*
 * Runnable that re-sends a token kept under gcm_key through registerDeviceToken.
 * ClearGcmKeyCallback removes the key once the server accepts the token or reports nothing to
 * modify, and TokenSyncCallback queues this task on the registrar's executor.
 */
package push.fcm;

public final class LocalTokenSyncTask implements Runnable {
    public final String token;
    public final PushRegistrar registrar;

    public LocalTokenSyncTask(PushRegistrar containerProvider, String token) {
        this.registrar = containerProvider;
        this.token = token;
    }

    @Override
    public final void run() {
        PushRegistrar container = this.registrar;
        String gcmToken = this.token;
        ClearGcmKeyCallback clearGcmKeyCallback = new ClearGcmKeyCallback(container);
        container.apiClient.registerDeviceToken(gcmToken, clearGcmKeyCallback);
    }
}
