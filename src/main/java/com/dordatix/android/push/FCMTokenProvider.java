/*
 * Source of push tokens: requested without a callback, or delivered to a Listener on success or
 * failure.
 */
package com.dordatix.android.push;

public interface FCMTokenProvider {

    interface Listener {

        void onTokenReceived(String token);

        void onTokenFailed();
    }

    void requestToken();

    void requestTokenWithCallback(Listener listener);
}
