/*
 * Push listener backed by a client. Starting runs an availability check and stopping requests a
 * token, each with a callback that updates lastError and reports to the given registration state.
 */
package app.provider2;

import android.content.Context;

public final class PushRegistration implements PushListener
{
    public final Context context;
    public final PushClient client;
    public GooglePushError lastError;

    public PushRegistration(final Context context, final PushClient client) {
        super();
        this.context = context;
        this.client = client;
    }

    @Override
    public final void onRegister(final RegistrationState registrationState) {
        this.client.checkAvailability(new PlayServicesCheck(this, registrationState));
    }

    @Override
    public final void onUnregister(final RegistrationState registrationState) {
        this.client.requestToken(new FailureRegistrationHandler(this, registrationState));
    }
}
