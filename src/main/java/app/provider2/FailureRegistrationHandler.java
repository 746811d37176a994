/*
 * Unregister callback. It clears the registration's last error and, when a state is attached,
 * wraps the error as a GooglePushError with the same message and posts it to that state's serial
 * queue.
 */
package app.provider2;

import app.tasks.TabCallbackTask;

public final class FailureRegistrationHandler implements RegistrationCallback {
    public final PushRegistration registration;
    public final PushListener.ListenerCallback listener;

    @Override
    public final void onError(final Error error) {
        this.registration.lastError = null;
        if (this.listener != null) {
            // A null error is passed on as null.
            GooglePushError pushError = (error != null) ? new GooglePushError(error.getMessage()) : null;
            RegistrationState registrationState = (RegistrationState) this.listener;
            registrationState.executor.execute(new TabCallbackTask(1, registrationState, pushError));
        }
    }

    public FailureRegistrationHandler(final PushRegistration registration, final RegistrationState listener) {
        this.registration = registration;
        this.listener = listener;
    }
}
