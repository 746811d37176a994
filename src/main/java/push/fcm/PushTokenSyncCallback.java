/*
 * Result handler that ends the best-effort local token sync whose log messages ensureValidToken
 * starts. On success it sets the registrar's tokenSynced, so later calls with the same token skip
 * the sync. On failure it only logs, leaving the flag as it was so a later call tries again.
 */
package push.fcm;

import app.api.callback.ResultCallback;
import api.error.ApiError;
import app.push.FcmPushResponse;

import com.dordatix.logger.Logger;

public final class PushTokenSyncCallback implements ResultCallback {
    public final PushRegistrar registrar;

    public PushTokenSyncCallback(PushRegistrar containerProvider) {
        this.registrar = containerProvider;
    }

    @Override
    public final boolean onError(ApiError error, boolean handled) {
        String message = "Best effort syncing of the local push token (FAILED)";
        Logger.info(message);
        // Returns false, unlike the other result handlers in this package, which return true.
        return false;
    }

    @Override
    public final void onSuccess(Object result) {
        FcmPushResponse response = (FcmPushResponse)result;
        String message = "Best effort syncing of the local push token (SUCCEEDED)";
        Logger.info(message);
        this.registrar.tokenSynced = true;
    }
}
