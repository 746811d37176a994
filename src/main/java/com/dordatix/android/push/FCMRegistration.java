/*
 * Contract for FCM token handling: fetching or updating the token, and registering or
 * unregistering, with results reported through FCMRegistrationListener.
 */
package com.dordatix.android.push;

public interface FCMRegistration {

    void fetchToken(FCMRegistrationListener listener);

    void updateToken(String token);

    void register(FCMRegistrationListener listener);

    void unregister(FCMRegistrationListener listener);
}
