/*
 * Keeps the state of a single Module through SimpleDispatcher; one constructor passes a Notifier
 * on, the other uses the parent's default.
 */
package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of one module. */
public class ModuleDispatcher extends SimpleDispatcher<Module> {

    public ModuleDispatcher() {
        super();
    }

    public ModuleDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
