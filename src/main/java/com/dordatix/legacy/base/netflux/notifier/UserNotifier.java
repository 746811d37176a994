/*
 * Forwards one changed User to UserListener.onUserUpdated after casting both the listener and the
 * value. shouldExecuteNotification always returns true, so this class applies no filtering of its
 * own.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class UserNotifier extends ObjectNotifierBase {
    @Override
    public final void executeNotification(NotifierListener listener, Object user) {
        ((UserListener) listener).onUserUpdated((User) user);
    }

    public final boolean shouldExecuteNotification() {
        return true;
    }
}
