/*
 * Callback that UserNotifier calls with the updated User object.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.user.User;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface UserListener extends NotifierListener {

    void onUserUpdated(User user);
}
