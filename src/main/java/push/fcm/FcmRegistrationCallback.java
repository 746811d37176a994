/*
 * Handles the server's answer to a device registration sent by TokenRegistrationTask. On success,
 * the token and app id are stored as fcm_key and fcm_sender_id_key and mirrored into
 * PushRegistrar's fcmToken and senderId. The caller is then told of success through a null error;
 * on failure, the error is logged and forwarded.
 */
package push.fcm;

import app.api.callback.ResultCallback;
import api.error.ApiError;
import app.provider2.RegistrationCallback;
import app.push.FcmPushResponse;
import storage.PreferenceStorage;

import com.dordatix.logger.Logger;

public final class FcmRegistrationCallback implements ResultCallback {
    public final RegistrationCallback callback;
    public final PushRegistrar registrar;
    public final String token;

    public FcmRegistrationCallback(PushRegistrar containerProvider, String token, RegistrationCallback callback) {
        this.registrar = containerProvider;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final boolean onError(ApiError error, boolean handled) {
        Logger.debug("FCM Registration failed: %s", new Object[]{error.toString()});
        RegistrationCallback callback = this.callback;
        if(callback != null) {
            callback.onError(error);
        }

        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        FcmPushResponse response = (FcmPushResponse)result;
        PushRegistrar registrar = this.registrar;
        Logger.debug("FCM Registration succeed", new Object[0]);
        PreferenceStorage tokenStorage = registrar.storage.getThirdComponent();
        String token = this.token;
        // Storing the app id as sender id means a later checkAvailability sees appId equal to
        // senderId and skips requestToken.
        tokenStorage.putDefault("fcm_key", token);
        PreferenceStorage senderStorage = registrar.storage.getThirdComponent();
        String appId = registrar.appId;
        senderStorage.putDefault("fcm_sender_id_key", appId);
        // Once fcmToken holds this token, a later ensureValidToken with the same value takes the
        // still-valid branch.
        registrar.fcmToken = token;
        registrar.senderId = appId;
        RegistrationCallback callback = this.callback;
        if(callback != null) {
            // A null error is the success signal, the same one that TokenRegistrationCallback and
            // TokenSyncCallback act on.
            callback.onError((Error)null);
        }

    }
}
