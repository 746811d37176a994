/*
 * Obtains a push token on a background queue, reuses a cached one when it is recent enough, and
 * sends it to the server through GCMPushClient only when it differs from the token last accepted.
 * The token field mirrors the "gcm_key" shared-storage entry and is loaded from it at
 * construction, while sentToken records what the server accepted. When a listener is given, every
 * path in register ends in onRegistered; in the send path this happens from the client's success
 * or failure callback. unregister asks the server to drop the last sent or stored key and clears
 * local state without waiting for the reply.
 */
package com.dordatix.base.request.gcm.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.dordatix.base.request.auth.GenericHttpListener;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.gcm.GcmRegistration;
import com.dordatix.base.request.gcm.GcmRegistrationListener;
import com.dordatix.base.request.gcm.api.GCMPushClient;
import com.dordatix.base.request.gcm.api.GCMPushNotificationResponse;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.base.application.AppType;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.library.utils.log.Log;
import com.dordatix.utils.tools.ObjectUtils;

import java.io.IOException;
import java.util.Map;

public class GcmRegistrationImpl implements GcmRegistration {
    @Override
    public void register(final GcmRegistrationListener registrationListener) {
        Dispatch.backgroundQueue.sync(new Runnable() {
            public void run() {

                String token = null;
                try {
                    InstanceID gcm = InstanceID.getInstance(context);
                    String appSecret = appParameters.gcmSenderId();
                    // On the main looper this throws, and the catch below turns it into a reported
                    // failure.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        throw new IOException("MAIN_THREAD");
                    }
                    // The stored token is reused only for the same app version and when less than a week old
                    String appVersion = InstanceID.c.a("appVersion");
                    boolean refresh;
                    if (appVersion != null && appVersion.equals(InstanceID.g)) {
                        String lastToken = InstanceID.c.a("lastToken");
                        if (lastToken == null) {
                            refresh = true;
                        } else {
                            // The stored time is in seconds. Example: stored 1000000 and now
                            // 1700000 gives 700000 > 604800, so a new token is fetched. A
                            // non-numeric value throws NumberFormatException into the catch.
                            long lastTokenTime = Long.parseLong(lastToken);
                            refresh = System.currentTimeMillis() / 1000L - lastTokenTime > 604800L;
                        }
                    } else {
                        refresh = true;
                    }
                    // Even when not stale, a null from the cache lookup falls through to a fresh
                    // fetch below.
                    if (!refresh) {
                        token = InstanceID.c.a(gcm.e, appSecret, "GCM");
                    }
                    if (token == null) {
                        Bundle extras = new Bundle();
                        // extras is freshly built and empty, so neither condition holds and any
                        // non-null token is written back to the cache.
                        boolean cacheable = extras.getString("ttl") == null && !"jwt".equals(extras.getString("type"));
                        token = gcm.a(appSecret, "GCM", extras);
                        if (token != null && cacheable) {
                            InstanceID.c.a(gcm.e, appSecret, "GCM", token, InstanceID.g);
                        }
                    }
                } catch (Exception e) {
                    // Any failure ends here; with a listener the method returns after notifying it
                    // and leaves token and sentToken unchanged.
                    Log.error(e);
                    if (registrationListener != null) {
                        new Error("Can't retrieve GcmToken.", e);
                        registrationListener.onRegistered();
                        return;
                    }
                    token = null;
                }

                if (token != null) {
                    // Nothing to send when the fetched token matches both the stored one and the
                    // one the server accepted.
                    if (token.equals(GcmRegistrationImpl.this.token) && token.equals(sentToken)) {
                        if (registrationListener != null)
                            registrationListener.onRegistered();
                    } else {
                        // A changed token is persisted before sending, so storage holds it even if
                        // the send then fails.
                        if (!token.equals(GcmRegistrationImpl.this.token)) {
                            GcmRegistrationImpl.this.token = token;
                            storage.getSharedStorage().putString("gcm_key", GcmRegistrationImpl.this.token);
                        }

                        if (GcmRegistrationImpl.this.token.equals(sentToken)
                                && ObjectUtils.equal(null, sentParams)) {
                            if (registrationListener != null)
                                registrationListener.onRegistered();
                        } else {
                            // Captured so onSuccess records the token actually sent, and only
                            // while this.token still holds it.
                            final String registeredToken = GcmRegistrationImpl.this.token;
                            // AppType is looked up by the name of the parameters' app type, so
                            // valueOf throws if AppType has no constant with that name.
                            pushClient.register(registeredToken, AppType.valueOf(appParameters.appType().name()), null, new GenericHttpListener<GCMPushNotificationResponse>() {

                                @Override
                                public boolean onFailure(RequestError reason) {
                                    // Clearing sentToken makes the next register send again even
                                    // if the token is unchanged.
                                    sentToken = null;
                                    if (registrationListener != null)
                                        registrationListener.onRegistered();

                                    (new Object[1])[0] = reason.toString();
                                    return true;
                                }

                                @Override
                                public void onSuccess() {
                                    if (registeredToken.equals(GcmRegistrationImpl.this.token))
                                        sentToken = registeredToken;
                                    sentParams = null;
                                    if (registrationListener != null)
                                        registrationListener.onRegistered();
                                }
                            });

                        }
                    }
                } else {
                    if (registrationListener != null) {
                        new Error("Can't retrieve GcmToken.", null);
                        registrationListener.onRegistered();
                    }
                }

            }
        });
    }

    @Override
    public void unregister() {
        // Prefers the token the server accepted, otherwise the stored key, which may never have
        // been sent.
        String keyToUnregister = sentToken != null ? sentToken : storage.getSharedStorage().getString2("gcm_key");
        if (keyToUnregister != null) {
            pushClient.unregister(keyToUnregister, new GenericHttpListener<GCMPushNotificationResponse>() {
                @Override
                public boolean onFailure(RequestError requestError) {
                    if (storage != null)
                        storage.getSecureStorage();
                    return true;
                }

                @Override
                public void onSuccess() {
                    if (storage != null)
                        storage.getSecureStorage();
                }
            });
            // Cleared regardless of the server's reply; neither callback restores these values.
            sentToken = null;
            token = null;
            storage.getSharedStorage().remove("gcm_key");
        }
    }


    final Context context;
    final GCMPushClient pushClient;
    final StorageManager storage;
    final ApplicationParameters appParameters;
    /**
     * Last fetched token, kept equal to the "gcm_key" storage entry by register and unregister.
     */
    String token = null;
    /**
     * Token the server accepted in the last successful send; null at start, after a failed send
     * and after unregister.
     */
    String sentToken = null;
    Map<String, String> sentParams = null;

    public GcmRegistrationImpl(GCMPushClient pushClient, StorageManager storage, ApplicationParameters parameters, Context context) {
        this.pushClient = pushClient;
        this.storage = storage;
        appParameters = parameters;
        this.context = context;
        // Seeding from storage avoids rewriting an unchanged token after a restart, though it is
        // still sent once because sentToken starts null.
        token = this.storage.getSharedStorage().getString2("gcm_key");
    }
}
