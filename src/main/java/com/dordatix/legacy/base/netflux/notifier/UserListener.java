/*
 * Callback receiving the updated User each time UserNotifier executes a notification.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface UserListener extends NotifierListener {

    void onUserUpdated(User updatedUser);
}
