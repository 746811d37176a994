/*
 * Result handler for re-sending a token stored under gcm_key, queued by LocalTokenSyncTask. It
 * removes gcm_key on success and when the server answers NothingToModify.
 */
package push.fcm;

import app.api.callback.ResultCallback;
import api.error.ApiError;
import api.error.ApiErrorCode;
import app.push.FcmPushResponse;
import storage.PreferenceStorage;

public final class ClearGcmKeyCallback implements ResultCallback {
    public final PushRegistrar registrar;

    public ClearGcmKeyCallback(PushRegistrar containerProvider) {
        this.registrar = containerProvider;
    }

    @Override
    public final boolean onError(ApiError error, boolean handled) {
        // Any other error leaves gcm_key in place, so the next TokenSyncCallback run queues it
        // again.
        if(error.code == ApiErrorCode.NothingToModify) {
            this.registrar.storage.getThirdComponent().removeDefault("gcm_key");
        }

        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        FcmPushResponse response = (FcmPushResponse)result;
        PreferenceStorage storage = this.registrar.storage.getThirdComponent();
        storage.removeDefault("gcm_key");
    }
}
