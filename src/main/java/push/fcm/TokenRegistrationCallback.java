/*
 * Second stage of replacing a registered token. ensureValidToken passes this callback to
 * requestToken; a null error then queues a TokenRegistrationTask for the new token, with the
 * caller's callback wrapped in CallbackWrapper. A non-null error is forwarded, and nothing is
 * registered.
 */
package push.fcm;

import java.util.Map;

import callbacks.CallbackWrapper;
import app.provider2.RegistrationCallback;

public final class TokenRegistrationCallback implements RegistrationCallback {
    public final RegistrationCallback callback;
    public final Map<String, Object> params;
    public final String token;
    public final PushRegistrar registrar;


    public TokenRegistrationCallback(RegistrationCallback callback, PushRegistrar containerProvider, String token, Map<String, Object> params) {
        this.registrar = containerProvider;
        this.callback = callback;
        this.token = token;
        this.params = params;
    }

    @Override
    public final void onError(Error error) {
        if(error != null) {
            if(this.callback != null) {
                this.callback.onError(error);
            }
        } else {
            // Registration runs on the registrar's executor rather than in the thread that
            // delivered the success.
            PushRegistrar registrar = this.registrar;
            CallbackWrapper fcmCallback = new CallbackWrapper(this.callback);
            TokenRegistrationTask registrationTask = new TokenRegistrationTask(fcmCallback, registrar, this.token, this.params);
            registrar.executor.execute(registrationTask);
        }

    }
}
