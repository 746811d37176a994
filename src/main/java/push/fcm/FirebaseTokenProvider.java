/*
 * Links PushRegistrar to Firebase Messaging on the default FirebaseApp. onStart deletes the
 * current token, and setObserver fetches the current token and passes the result to a
 * TokenTaskListener, which routes it into ensureValidToken.
 */
package push.fcm;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.provider2.ConnectionObserver;

public final class FirebaseTokenProvider implements ConnectionObserver {
    public final FirebaseApp firebaseApp;

    public FirebaseTokenProvider() {
        // getInstance throws if the default app has not been initialized, so construction must
        // follow Firebase setup.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        this.firebaseApp = firebaseApp;
    }

    @Override
    public final void onStart() {
        FirebaseMessaging firebaseMessaging = this.firebaseApp.get(FirebaseMessaging.class);
        firebaseMessaging.deleteToken();
    }

    @Override
    public final void setObserver(TokenRequestCallback observerTag) {
        FirebaseMessaging firebaseMessaging = this.firebaseApp.get(FirebaseMessaging.class);
        // The listener runs when the asynchronous task completes, not inside this call.
        firebaseMessaging.getToken().addOnCompleteListener(new TokenTaskListener(observerTag));
    }
}
