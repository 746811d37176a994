package callbacks;

import app.provider2.RegistrationCallback;

/**
 * Wraps the caller's registration callback before it reaches a push API result: the outcome (a
 * null error for success) is passed on, and a caller that gave no callback is simply skipped.
 */
public final class CallbackWrapper implements RegistrationCallback {
    public final RegistrationCallback callback;

    public CallbackWrapper(RegistrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Error error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }
}
