/*
 * Contract for registering or unregistering with push providers, with all collected errors
 * reported to one listener callback.
 */
package com.dordatix.android.push;

import java.util.List;

public interface PushRegistration {
    void register(Listener listener);
    void unregister(Listener listener);

    interface Listener {
        void  onFinished(List<PushError> errors);
    }
}
