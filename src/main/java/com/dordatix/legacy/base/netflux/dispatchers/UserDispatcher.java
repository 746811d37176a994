/*
 * Binds the shared dispatcher base to a single User value. The constructor only hands the given
 * notifier to the superclass.
 */
package com.dordatix.legacy.base.netflux.dispatchers;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

public class UserDispatcher extends SimpleDispatcher<User> {

    public UserDispatcher(Notifier<User> notifier) {
        super(notifier);
    }
}
