/*
 * Dagger factory that supplies the NewDeviceSelectedUniNotifier by calling the module's static
 * getter on each get().
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WSNetfluxModule_GetNewDeviceSelectedNotifierFactory implements Factory<NewDeviceSelectedUniNotifier> {
    private final WSNetfluxModule module;

    private WSNetfluxModule_GetNewDeviceSelectedNotifierFactory(WSNetfluxModule module) {
        this.module = module;
    }

    @Override
    public final NewDeviceSelectedUniNotifier get() {
        // checkNotNull turns a null result from the static getter into a NullPointerException
        // carrying this message instead of returning null.
        return Preconditions.checkNotNull(WSNetfluxModule.getNewDeviceSelectedUniNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only way to obtain the factory, because the constructor is private.
     */
    public static WSNetfluxModule_GetNewDeviceSelectedNotifierFactory create(WSNetfluxModule module) {
        return new WSNetfluxModule_GetNewDeviceSelectedNotifierFactory(module);
    }
}
