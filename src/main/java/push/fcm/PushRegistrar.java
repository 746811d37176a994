/*
 * Keeps the device's push registration in step with Firebase and the server. The registered token
 * and its sender id live in fcmToken and senderId, which are loaded from fcm_key and
 * fcm_sender_id_key at construction and rewritten by FcmRegistrationCallback and
 * FcmSyncSuccessCallback; PushTokenSyncCallback sets tokenSynced. Token checks end in
 * ensureValidToken, which compares a fresh token with the stored one. Server work is queued on the
 * executor, and results come back through RegistrationCallback, where a null error means success.
 */
package push.fcm;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseOptions;

import java.util.Map;

import app.api.callback.DeviceInfo;
import callbacks.CallbackWrapper;
import app.provider.ComponentProvider;
import app.provider2.ConnectionObserver;
import app.provider2.PlayServicesCheck;
import app.provider2.PushClient;
import app.provider2.RegistrationCallback;
import app.push.PushApi;
import com.dordatix.dispatch.AsyncDispatchQueue;

import com.dordatix.logger.Logger;

public final class PushRegistrar implements PushClient {
    public final ComponentProvider storage;
    public final PushApi apiClient;
    public final String appId;
    public String fcmToken;
    public String senderId;
    public final ConnectionObserver tokenProvider;
    public final AsyncDispatchQueue executor;
    public final DeviceInfo syncManager;
    public boolean tokenSynced;

    public PushRegistrar(Context context, PushApi apiProvider, ComponentProvider container, DeviceInfo syncManager, ConnectionObserver tokenProvider, AsyncDispatchQueue taskExecutor) {
        this.apiClient = apiProvider;
        this.storage = container;
        this.syncManager = syncManager;
        this.executor = taskExecutor;
        this.tokenProvider = tokenProvider;
        FirebaseOptions firebaseOptions = FirebaseOptions.fromResource(context);
        // Fails fast with IllegalStateException when the Firebase options or their application id
        // are missing, so appId is set whenever construction succeeds.
        if(firebaseOptions == null) {
            throw new IllegalStateException("Failed to retrieve firebase options.");
        } else {
            String appId = firebaseOptions.getApplicationId();
            if(TextUtils.isEmpty(appId)) {
                throw new IllegalStateException("Failed to retrieve firebase application id.");
            } else {
                this.appId = appId;
                this.fcmToken = container.getThirdComponent().getString2("fcm_key", "defaultStorageConfiguration");
                this.senderId = container.getThirdComponent().getString2("fcm_sender_id_key", "defaultStorageConfiguration");
                // Starts unsynced, so the first unchanged token seen by this instance triggers a
                // best-effort sync.
                this.tokenSynced = false;
            }
        }
    }

    @Override
    public final void sendRegistration(String token) {
        // A token refresh that arrives before any registration is only logged; a first
        // registration can come through checkAvailability, which fetches the token itself.
        if(this.fcmToken == null) {
            Logger.warn("Token updated by firebase but not handled since none has been registered on our side yet.");
        } else {
            ensureValidToken((RegistrationCallback)null, token, (Map)null);
        }

    }

    @Override
    public final void checkAvailability(PlayServicesCheck callback) {
        TokenSyncCallback tokenSyncCallback = new TokenSyncCallback(this, callback);
        // Example: with no stored token, or with senderId equal to appId, the sync callback is
        // called with null at once and goes straight to fetching the Firebase token; a stored
        // sender id that differs from appId first goes through requestToken.
        if(this.fcmToken == null || this.appId.equals(this.senderId)) {
            tokenSyncCallback.onError((Error)null);
        } else {
            requestToken(tokenSyncCallback);
        }

    }

    @Override
    public final void requestToken(RegistrationCallback callback) {
        // With a token registered, a DropPushContextTask is built from 1, this registrar and the
        // callback and is queued; without a token, the callback gets the null success signal at
        // once.
        if(this.fcmToken != null) {
            com.google.firebase.perf.session.gauges.DropPushContextTask task = new com.google.firebase.perf.session.gauges.DropPushContextTask(1, this, callback);
            this.executor.execute(task);
        } else {
            callback.onError((Error)null);
        }
    }

    public final void ensureValidToken(RegistrationCallback callback, String token, Map params) {
            // A null token is reported to the callback as an Error, and nothing is stored or sent.
            if(token == null) {
                Logger.error("Can\'t ensure a valid token since firebase give us a null current token.");
                if(callback != null) {
                    callback.onError(new Error("Current firebase token is null", (Throwable)null));
                }
            } else {
                boolean task1 = token.equals(this.fcmToken);
                if(task1) {
                    Logger.info("Last registered token still valid.");
                    // Every call seen before a sync succeeds queues another TokenSyncTask, since
                    // only a successful sync sets tokenSynced.
                    if(!this.tokenSynced) {
                        Logger.info("Best effort syncing of the local push token (START)");
                        com.google.firebase.perf.session.gauges.TokenSyncTask task2 = new com.google.firebase.perf.session.gauges.TokenSyncTask(this, token, params, 1);
                        this.executor.execute(task2);
                    }

                    if(callback != null) {
                        callback.onError((Error)null);
                    }
                } else if(this.fcmToken != null) {
                    TokenRegistrationCallback registrationCallback = new TokenRegistrationCallback(callback, this, token, params);
                    requestToken(registrationCallback);
                } else {
                    // No token registered yet, so the fresh one is registered directly and the
                    // caller's callback is wrapped.
                    CallbackWrapper fcmCallback = new CallbackWrapper(callback);
                    TokenRegistrationTask registrationTask = new TokenRegistrationTask(fcmCallback, this, token, params);
                    this.executor.execute(registrationTask);
                }
            }
    }
}
