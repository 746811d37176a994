/*
 * Static factory methods that build the push-messaging parts: the HTTP push client, the
 * registration that uses it together with storage and a token provider, the PushProvider adapter
 * over a registration, and the token provider. Each call returns a new instance, and the generated
 * factories in this package call these methods.
 */
package com.dordatix.android.push;

import android.content.Context;

import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushClientImpl;
import com.dordatix.android.push.impl.FCMRegistrationImpl;
import com.dordatix.android.push.impl.FCMTokenProviderImpl;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthManager;
import com.dordatix.dispatch.Dispatch;
import com.dordatix.http.HttpClient;
import com.dordatix.storage.StorageManager;

public class FCMModule {

    public static FCMPushClient createPushClient(AuthManager authManager, HttpClient httpClient, ApplicationParameters parameters, FCMUrlBuilder fcmUrlBuilder) {
        return new FCMPushClientImpl(authManager, httpClient, parameters, fcmUrlBuilder);
    }

    public static FCMRegistration createRegistration(FCMPushClient registerClient, StorageManager storageManager, ApplicationParameters parameters, FCMTokenProvider tokenProvider) {
        // The dispatch target is always the shared Dispatch.globalQueue and cannot be supplied by the caller.
        return new FCMRegistrationImpl(registerClient, storageManager, parameters, tokenProvider, Dispatch.globalQueue);
    }

    /**
     * The returned provider forwards register and unregister to this registration.
     */
    public static FCMProvider createProvider(FCMRegistration registration) {
        return new FCMProvider(registration);
    }

    public static FCMTokenProvider createTokenProvider(ApplicationParameters applicationParameters, Context context) {
        return new FCMTokenProviderImpl(applicationParameters, context);
    }
}
