/*
 * Keeps the device's Firebase token registered with the backend, stored under fcm_key together
 * with the sender id it was registered for. register first drops a token that was registered under
 * a different sender id, then asks the token provider for the current token and compares it with
 * the stored one. An unchanged token gets a best-effort resync, a changed token is unregistered
 * and then the new one registered, and with no stored token there is a plain register. Server
 * calls run on the async dispatch queue, and only successful replies update the stored values and
 * the in-memory fields. A leftover token under gcm_key is also sent for removal on each register.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.dispatch.AsyncDispatchQueue;
import com.dordatix.logger.Logger;
import com.dordatix.storage.StorageManager;

import java.util.Map;

public class FCMRegistrationImpl implements FCMRegistration {

    private final StorageManager storage;
    private final String senderId;
    private final FCMPushClient pushClient;

    private final ApplicationParameters parameters;
    private final AsyncDispatchQueue dispatchQueue;

    private final FCMTokenProvider tokenProvider;

    /**
     * This is the last token the backend accepted, loaded from storage. null means nothing is
     * registered, and then unregister and updateToken return at once.
     */
    private String token;
    /**
     * Sender id in effect when the stored token was registered; a mismatch with senderId forces a
     * re-registration.
     */
    private String registeredSenderId;

    /**
     * Set once a best-effort resync of an unchanged token succeeds, after which that resync is
     * skipped for this instance.
     */
    private boolean localTokenSynced;

    public FCMRegistrationImpl(FCMPushClient pushClient, StorageManager storage, ApplicationParameters parameters, FCMTokenProvider tokenProvider, AsyncDispatchQueue dispatchQueue) {
        this.pushClient = pushClient;
        this.storage = storage;
        this.parameters = parameters;
        this.dispatchQueue = dispatchQueue;
        this.tokenProvider = tokenProvider;

        this.senderId = this.parameters.gcmSenderId();

        this.token = this.storage.getSharedStorage().getString("fcm_key");
        this.registeredSenderId = this.storage.getSharedStorage().getString("fcm_sender_id_key");
        this.localTokenSynced = false;
    }

    /**
     * Same as {@link #register(FCMRegistrationListener)}.
     */
    @Override
    public final void fetchToken(FCMRegistrationListener listener) {
        this.register(listener);
    }

    /**
     * Ensure the current gcm_token is valid and register it to our server if needed.
     */
    @Override
    public final void register(final FCMRegistrationListener listener) {
        // extraParams is null on this path, so register never sends extra_param.
        this.ensureRegistered((error) -> this.onEnsureResult(listener, null, error));
    }

    /**
     * Runs after the sender-id check. On an error it stops there; otherwise it fetches the current
     * Firebase token and hands it to ensureToken.
     */
    private void onEnsureResult(final FCMRegistrationListener listener, final Map<String, String> extraParams, Error error) {
        if (error != null) {
            notifyListener(listener, error);
        } else {
            this.tokenProvider.requestTokenWithCallback(new FCMTokenProvider.Listener() {
                @Override
                public final void onTokenReceived(String token) {
                    ensureToken(token, listener, extraParams);
                }

                @Override
                public final void onTokenFailed() {
                    notifyListener(listener, new Error("Failed to retrieve the current token from firebase."));
                }
            });
        }

        // This runs whatever the outcome above: a token still stored under gcm_key is sent for
        // removal on the queue, and the key is removed only when the server confirms or reports
        // nothing to modify.
        String oldToken = storage.getSharedStorage().getString("gcm_key");
        if (oldToken != null)
            this.dispatchQueue.execute(() -> this.dropGcmToken(oldToken));
    }

    /**
     * Ensure the current gcm_token is valid and register it to our server if needed. Note that this method
     * won't notify the caller when the registration is done.
     */
    @Override
    public final void updateToken(String token) {
        // With no stored token nothing has been registered yet, so a new token is ignored until
        // register is called.
        if (this.token == null)
            return;

        // No listener and no extra params are passed, so the outcome is not reported to anyone.
        this.ensureToken(token, (FCMRegistrationListener) null, null);
    }

    /**
     * Unregister the current token from our server.
     */
    @Override
    public final void unregister(final FCMRegistrationListener listener) {
        // The listener is not called when no token is stored; the internal callers reach this
        // point only when a token is stored.
        if (this.token == null)
            return;

        this.dispatchQueue.execute(() -> this.unregisterToken(listener));
    }

    private void unregisterToken(final FCMRegistrationListener listener) {
        this.pushClient.unregister(this.token, new GenericListener<FCMPushNotificationResponse>() {
            @Override
            public void onSuccess(FCMPushNotificationResponse object) {
                // On success the token is forgotten in memory and in storage, and the Firebase
                // instance id is deleted so that a new token will be issued.
                token = null;
                storage.getSharedStorage().remove("fcm_key");

                tokenProvider.requestToken();

                if (listener != null)
                    listener.onRegistrationFinished(null);
            }

            @Override
            public boolean onFailure(RequestError requestError, boolean isTechnicalError) {
                if (listener != null) {
                    listener.onRegistrationFinished(requestError);
                }

                return true;
            }
        });
    }

    // Drops the registered token when it was registered with another sender id
    private void ensureRegistered(FCMRegistrationListener listener) {
        // Example: a stored token whose registeredSenderId is "A", while parameters give "B",
        // forces an unregister. With no stored token there is nothing to drop, so the listener
        // gets null at once.
        boolean forceRefresh = this.token != null && !this.senderId.equals(this.registeredSenderId);

        if (forceRefresh)
            this.unregister(listener);
        else
            listener.onRegistrationFinished(null);
    }

    private void dropGcmToken(String oldKey) {
        this.pushClient.unregister(oldKey, new GenericListener<FCMPushNotificationResponse>() {
            @Override
            public void onSuccess(FCMPushNotificationResponse object) {
                storage.getSharedStorage().remove("gcm_key");
            }

            @Override
            public boolean onFailure(RequestError requestError, boolean isTechnicalError) {
                // consider the operation done
                if (requestError.errorCode() == ErrorCode.NothingToModify)
                    storage.getSharedStorage().remove("gcm_key");

                return true;
            }
        });
    }

    private static void notifyListener(FCMRegistrationListener listener, Error error) {
        if (listener != null)
            listener.onRegistrationFinished(error);
    }

    private void ensureToken(String token, FCMRegistrationListener listener, Map<String, String> extraParams) {
        if (token == null) {
            Logger.warn("Can't ensure a valid token since firebase give us a null current token.");
            notifyListener(listener, new Error("Current firebase token is null", null));
        } else if (token.equals(this.token)) {
            Logger.info( "Last registered token still valid.");
            this.syncLocalToken(token, extraParams);
            notifyListener(listener, null);
        } else if (this.token != null) {
            // Changed token: the old one is dropped first, and onTokenUpdated registers the new
            // one only if that step succeeded.
            this.unregister((error) -> this.onTokenUpdated(listener, token, extraParams, error));
        } else {
            this.registerWithServer(token, extraParams, error -> notifyListener(listener, error));
        }
    }

    private void onTokenUpdated(FCMRegistrationListener delegate, String token, Map params, Error error) {
        if (error != null) {
            notifyListener(delegate, error);
        } else {
            this.registerWithServer(token, params, result -> notifyListener(delegate, result));
        }
    }

    /**
     * Registration is deferred to the async dispatch queue, and the result is reported through the
     * given listener.
     */
    private void registerWithServer(String token, Map<String, String> extraParams, FCMRegistrationListener listener) {
        this.dispatchQueue.execute(() -> this.sendRegistration(token, extraParams, listener));
    }

    private void sendRegistration(final String token, Map<String, String> extraParams, final FCMRegistrationListener listener) {
        this.pushClient.register(token, this.parameters.appType(), extraParams, new GenericListener<FCMPushNotificationResponse>() {
            @Override
            public void onSuccess(FCMPushNotificationResponse result) {
                // Storage and fields change only on success, so a failed registration leaves the
                // earlier state and a later call tries again.
                storage.getSharedStorage().putString("fcm_key", token);

                storage.getSharedStorage().putString("fcm_sender_id_key", senderId);
                FCMRegistrationImpl.this.token = token;
                registeredSenderId = senderId;

                if (listener != null)
                    listener.onRegistrationFinished(null);
            }

            @Override
            public boolean onFailure(RequestError error, boolean isTechnicalError) {
                if (listener != null)
                    listener.onRegistrationFinished(error);

                return true;
            }
        });
    }

    private void syncLocalToken(String token, Map<String, String> extraParams) {
        // The flag is set only when a send succeeds, so every call made before then queues another
        // request.
        if (!localTokenSynced) {
            Logger.info("Best effort syncing of the local push token (START)");
            this.dispatchQueue.execute(() -> sendLocalToken(token, extraParams));
        }
    }

    private void sendLocalToken(String token, Map<String, String> extraParams) {
        this.pushClient.register(token, parameters.appType(), extraParams,
                new GenericListener<FCMPushNotificationResponse>() {
            @Override
            public void onSuccess(FCMPushNotificationResponse response) {
                Logger.info("Best effort syncing of the local push token (SUCCEEDED)");
                localTokenSynced = true;
            }

            @Override
            public boolean onFailure(RequestError error, boolean isTechnicalError) {
                // A failure is only logged; the flag stays false, so the next unchanged-token
                // check tries again.
                Logger.info("Best effort syncing of the local push token (FAILED)");

                return false;
            }
        });
    }
}
