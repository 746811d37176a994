/*
 * Completion handler for Firebase's getToken task. A successful task with a non-null token passes
 * it, with the request's callback and params, to ensureValidToken. Otherwise the exception is
 * logged, and the caller, if there is one, gets an Error.
 */
package push.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.provider2.ConnectionObserver;
import app.provider2.RegistrationCallback;

import com.dordatix.logger.Logger;

public final class TokenTaskListener implements OnCompleteListener {
    public final ConnectionObserver.ObserverTag callback;

    public TokenTaskListener(TokenRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        boolean taskSuccess = task.isSuccessful();
        ConnectionObserver.ObserverTag event = this.callback;
        // A successful task with a null result is treated as a failure, so ensureValidToken's
        // null-token branch is never reached from here.
        if(taskSuccess && task.getResult() != null) {
            String taskResult = (String)task.getResult();
            // The cast holds because the constructor accepts only a TokenRequestCallback.
            TokenRequestCallback request = (TokenRequestCallback)event;
            PushRegistrar registrationEvent = request.registrar;
            RegistrationCallback callback = request.callback;
            registrationEvent.ensureValidToken(callback, taskResult, request.params);
        } else {
            Logger.error("FCM fail to retrieve the token: " + task.getException());
            RegistrationCallback failedCallback = ((TokenRequestCallback)event).callback;
            if(failedCallback != null) {
                Error error = new Error("Failed to retrieve the current token from firebase.");
                failedCallback.onError(error);
            }
        }

    }
}
