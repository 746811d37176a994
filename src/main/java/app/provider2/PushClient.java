/*
 * Client calls: availability check, token request and sending a registration token.
 */
package app.provider2;

public interface PushClient
{
    void checkAvailability(final PlayServicesCheck check);

    void requestToken(final RegistrationCallback callback);

    void sendRegistration(final String token);
}
