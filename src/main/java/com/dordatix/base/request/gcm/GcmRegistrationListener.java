/*
 * Declares a single no-argument callback, onRegistered, that carries no result data.
 */
package com.dordatix.base.request.gcm;

public interface GcmRegistrationListener {
    void onRegistered();
}
