/*
 * Notifier that casts each payload to User and forwards it to listeners registered as
 * UserListener.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.user.User;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class UserNotifier extends ObjectNotifierBase {

    public final boolean shouldExecuteNotification() {
        return true;
    }

    /**
     * The listener must implement UserListener and the payload must be a User or null, or a cast
     * throws ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, Object payload) {
        ((UserListener) listener).onUserUpdated((User) payload);
    }
}
