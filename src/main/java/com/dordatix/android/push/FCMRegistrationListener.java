/*
 * Completion callback for registration calls; FCMProvider reads a null error as success.
 */
package com.dordatix.android.push;

public interface FCMRegistrationListener {

    void onRegistrationFinished(Error error);
}
