/*
 * Supplies a HomeBridgeListNotifier by calling the module's parameterless homeBridgeListNotifier
 * method. Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.HomeBridgeListNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory
        implements Factory<HomeBridgeListNotifier> {
    private final BaseNetfluxModuleDefault module;

    public BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory(BaseNetfluxModuleDefault module) {  
        this.module = module;
    }

    /**
     * Has no dependencies to resolve, so every call goes straight to the module. Instance sharing
     * across calls is decided by the module alone.
     */
    @Override 
    public final HomeBridgeListNotifier get() {  
        return Preconditions.checkNotNull(
            module.homeBridgeListNotifier(),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory create(BaseNetfluxModuleDefault module) {  
        return new BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory(module);
    }


    /**
     * Same call and null check as get(), on a module instance supplied by the caller.
     */
    public static HomeBridgeListNotifier proxyHomeBridgeListNotifier(BaseNetfluxModuleDefault instance) {
        return Preconditions.checkNotNull(instance.homeBridgeListNotifier(),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
