/*
 * Drives checkAvailability once the optional requestToken step is done. A null error starts a
 * fetch of the current Firebase token through a TokenRequestCallback, while a non-null error is
 * forwarded instead. In either case it then queues a LocalTokenSyncTask if gcm_key still holds a
 * token.
 */
package push.fcm;

import java.util.Map;

import app.provider2.PlayServicesCheck;
import app.provider2.RegistrationCallback;

public final class TokenSyncCallback implements RegistrationCallback {
    public final RegistrationCallback callback;
    public final Map<String, Object> params;
    public final PushRegistrar registrar;

    public TokenSyncCallback(PushRegistrar containerProvider, PlayServicesCheck callback) {
        this.registrar = containerProvider;
        this.callback = callback;
        // No params are carried, so a registration reached through this path sends none.
        this.params = null;
    }

    @Override
    public final void onError(Error error) {
        if(error != null) {
            if(this.callback != null) {
                this.callback.onError(error);
            }
        } else {
            PushRegistrar executor = this.registrar;
            RegistrationCallback callback = this.callback;
            Map task = this.params;
            TokenRequestCallback tokenCallback = new TokenRequestCallback(executor, callback, task);
            // The fetched token reaches ensureValidToken together with this callback's wrapped
            // caller.
            executor.tokenProvider.setObserver(tokenCallback);
        }

        // A token still stored under gcm_key is sent once more and cleared afterwards.
        String gcmToken = this.registrar.storage.getThirdComponent().getString2("gcm_key", "defaultStorageConfiguration");
        if(gcmToken != null) {
            LocalTokenSyncTask syncTask = new LocalTokenSyncTask(this.registrar, gcmToken);
            this.registrar.executor.execute(syncTask);
        }

    }
}
