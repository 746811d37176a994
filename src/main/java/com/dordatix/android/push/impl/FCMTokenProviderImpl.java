/*
 * Gets Firebase tokens from a Firebase app named fcm_internals, which is created with the
 * configured sender id as its application id if it does not exist yet. requestTokenWithCallback
 * reads the instance id asynchronously and reports the token or a failure to the listener.
 * requestToken deletes the instance id, so Firebase issues a new token.
 */
package com.dordatix.android.push.impl;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.logger.Logger;

import java.io.IOException;

public class FCMTokenProviderImpl implements FCMTokenProvider {

    private FirebaseApp firebaseApp;

    public FCMTokenProviderImpl(final ApplicationParameters parameters, final Context context) {
        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setApplicationId(parameters.gcmSenderId())
                .build();

        // getInstance throws IllegalStateException when no app with that name exists yet, which
        // triggers the initialization; later constructions reuse that app.
        try {
            this.firebaseApp = FirebaseApp.getInstance("fcm_internals");
        } catch (IllegalStateException e) {
            Logger.warn("FCM Firebase app not found", e);
            this.firebaseApp = FirebaseApp.initializeApp(context, firebaseOptions, "fcm_internals");
        }
    }

    @Override
    public final void requestTokenWithCallback(final Listener listener) {
        FirebaseInstanceId.getInstance(this.firebaseApp)
                .getInstanceId()
                .addOnCompleteListener(task -> dispatchTokenResult(listener, task));
    }

    private static void dispatchTokenResult(final Listener listener, final Task task) {
        if (!task.isSuccessful()) {
            Logger.warn("FCM fail to retrieve the token: " + task.getException());
            listener.onTokenFailed();
        } else {
            // The raw Task is cast to InstanceIdResult to read the token; a successful result can
            // still carry a null token, which ensureToken reports as an error.
            String token = ((InstanceIdResult)task.getResult()).getToken();
            listener.onTokenReceived(token);
        }
    }

    @Override
    public final void requestToken() {
        try {
            // An IOException is reported through the error reporter and not rethrown, so the
            // caller cannot tell whether the delete worked.
            FirebaseInstanceId.getInstance(this.firebaseApp).deleteInstanceId();
        } catch (IOException e) {
            Logger.errorReporter.report(e);
        }
    }
}
