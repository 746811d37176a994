package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.module.Module;
import com.google.common.collect.ImmutableList;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of the modules of a home; per-module actions go to its module dispatcher child. */
public class ModulesDispatcher extends SimpleDispatcher<ImmutableList<Module>> {

    public ModulesDispatcher() {
        super();
    }

    public ModulesDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
