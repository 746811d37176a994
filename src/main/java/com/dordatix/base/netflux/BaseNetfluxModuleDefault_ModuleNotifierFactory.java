/*
 * Supplies a ModuleNotifier by calling the module's no-argument moduleNotifier method, and throws
 * a NullPointerException if that returns null.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_ModuleNotifierFactory
        implements Factory<ModuleNotifier> {
    private final BaseNetfluxModuleDefault module;

    public BaseNetfluxModuleDefault_ModuleNotifierFactory(BaseNetfluxModuleDefault module) {  
        this.module = module;
    }

    /**
     * There is nothing to resolve first, so each call is one call to module.moduleNotifier().
     * Whether the result is shared across calls is up to the module.
     */
    @Override 
    public final ModuleNotifier get() {  
        return Preconditions.checkNotNull(
            module.moduleNotifier(),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseNetfluxModuleDefault_ModuleNotifierFactory create(BaseNetfluxModuleDefault module) {  
        return new BaseNetfluxModuleDefault_ModuleNotifierFactory(module);
    }


    /**
     * Runs the same module call and null check as get(), on an instance given by the caller.
     */
    public static ModuleNotifier proxyModuleNotifier(BaseNetfluxModuleDefault instance) {
        return Preconditions.checkNotNull(instance.moduleNotifier(),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
