/*
 * Adapts FCMRegistration to the generic PushProvider interface. register and unregister wrap the
 * caller's listener so that a registration error reaches it as a PushError tagged with this
 * provider's name.
 */
package com.dordatix.android.push;

public class FCMProvider implements PushProvider {

    private final FCMRegistration registration;

    public FCMProvider(FCMRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void register(Listener listener) {
        registration.register(toRegistrationListener(listener));
    }

    @Override
    public final void unregister(Listener listener) {
        registration.unregister(toRegistrationListener(listener));
    }

    /**
     * A null listener is allowed, and the result is then dropped. A null error maps to a null
     * PushError, which the listener receives as success.
     */
    private FCMRegistrationListener toRegistrationListener(final Listener listener) {

        return new FCMRegistrationListener() {
            @Override
            public void onRegistrationFinished(Error error) {

                if (listener != null) {
                    PushError pushError = error != null ? new PushError(getName(), error) : null;
                    listener.onFinished(pushError);
                }
            }
        };
    }

    public static String getName() {
        return "FCMProvider";
    }
}
