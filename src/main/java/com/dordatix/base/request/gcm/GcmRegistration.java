package com.dordatix.base.request.gcm;

/** Registers this device's push token with the cloud, and unregisters it on sign-out. */
public interface GcmRegistration {
    void register(GcmRegistrationListener registrationListener);

    void unregister();
}
