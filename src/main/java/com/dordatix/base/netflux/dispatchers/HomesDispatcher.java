package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.home.Home;
import com.google.common.collect.ImmutableList;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of the list of homes; per-home actions go to its home dispatcher child. */
public class HomesDispatcher extends SimpleDispatcher<ImmutableList<Home>> {

    public HomesDispatcher() {
        super();
    }

    public HomesDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
