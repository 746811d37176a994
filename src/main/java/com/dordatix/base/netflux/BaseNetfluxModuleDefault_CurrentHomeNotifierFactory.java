/*
 * Supplies a CurrentHomeNotifier by calling the module's no-argument currentHomeNotifier method,
 * and throws a NullPointerException if that returns null.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_CurrentHomeNotifierFactory
        implements Factory<CurrentHomeNotifier> {
    private final BaseNetfluxModuleDefault module;

    public BaseNetfluxModuleDefault_CurrentHomeNotifierFactory(BaseNetfluxModuleDefault module) {  
        this.module = module;
    }

    /**
     * No providers are involved, so each call is exactly one call to module.currentHomeNotifier().
     * Whether that yields a new or a shared object is up to the module.
     */
    @Override 
    public final CurrentHomeNotifier get() {  
        return Preconditions.checkNotNull(
            module.currentHomeNotifier(),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseNetfluxModuleDefault_CurrentHomeNotifierFactory create(BaseNetfluxModuleDefault module) {  
        return new BaseNetfluxModuleDefault_CurrentHomeNotifierFactory(module);
    }


    /**
     * Applies the same null check as get() to a module instance the caller passes in.
     */
    public static CurrentHomeNotifier proxyCurrentHomeNotifier(BaseNetfluxModuleDefault instance) {
        return Preconditions.checkNotNull(instance.currentHomeNotifier(),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
