package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of one home; room and module actions go to its children. */
public class HomeDispatcher extends SimpleDispatcher<Home> {

    public HomeDispatcher() {
        super();
    }

    public HomeDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
