/*
 * A party told when push registration starts or stops, given the shared state.
 */
package app.provider2;

public interface PushListener
{
    void onRegister(final RegistrationState registrationState);

    void onUnregister(final RegistrationState registrationState);

    public interface ListenerCallback
    {
    }
}
