/*
 * Keeps the state of the signed-in User through SimpleDispatcher; one constructor passes a
 * Notifier on, the other uses the parent's default.
 */
package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.user.User;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of the signed-in user. */
public class UserDispatcher extends SimpleDispatcher<User> {

    public UserDispatcher() {
        super();
    }

    public UserDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
