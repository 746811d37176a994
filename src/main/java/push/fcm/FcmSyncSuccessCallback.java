/*
 * Result handler that forgets the registered token once the server call succeeds. It clears
 * fcmToken, removes fcm_key and calls the token provider's onStart, which with
 * FirebaseTokenProvider deletes the Firebase token. Then it reports success through a null error;
 * errors are only forwarded.
 */
package push.fcm;

import app.api.callback.ResultCallback;
import api.error.ApiError;
import app.provider2.RegistrationCallback;
import app.push.FcmPushResponse;
import storage.PreferenceStorage;

public final class FcmSyncSuccessCallback implements ResultCallback {
    public final RegistrationCallback callback;
    public final PushRegistrar registrar;

    public FcmSyncSuccessCallback(PushRegistrar containerProvider, RegistrationCallback callback) {
        this.registrar = containerProvider;
        this.callback = callback;
    }

    @Override
    public final boolean onError(ApiError error, boolean handled) {
        RegistrationCallback callback = this.callback;
        if(callback != null) {
            callback.onError(error);
        }

        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        FcmPushResponse response = (FcmPushResponse)result;
        // With fcmToken null, the next ensureValidToken registers the token directly instead of
        // going through requestToken.
        this.registrar.fcmToken = null;
        PreferenceStorage storage = this.registrar.storage.getThirdComponent();
        storage.removeDefault("fcm_key");
        this.registrar.tokenProvider.onStart();
        RegistrationCallback callback = this.callback;
        if(callback != null) {
            callback.onError((Error)null);
        }

    }
}
