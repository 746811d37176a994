/*
 * Binds the shared dispatcher base to an immutable list of Home values. It adds nothing of its
 * own: the constructor only hands the given notifier to the superclass.
 */
package com.dordatix.legacy.base.netflux.dispatchers;

import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;
import com.google.common.collect.ImmutableList;

public class HomesDispatcher extends SimpleDispatcher<ImmutableList<Home>> {

    public HomesDispatcher(Notifier<ImmutableList<Home>> notifier) {
        super(notifier);
    }
}
