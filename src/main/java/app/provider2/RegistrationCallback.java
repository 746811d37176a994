/*
 * Callback for a client request's outcome, given an error that may be null.
 */
package app.provider2;

public interface RegistrationCallback
{
    void onError(final Error error);
}
