/*
 * Common register and unregister contract for push services; each call reports its outcome to a
 * Listener through a PushError.
 */
package com.dordatix.android.push;

public interface PushProvider {

    interface Listener {

        void onFinished(PushError error);
    }

    void register(Listener listener);

    void unregister(Listener listener);
}
