/*
 * Dagger factory that supplies the RoutingUniNoCacheNotifier by calling the module's static getter
 * on each get().
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WSNetfluxModule_GetRoutingNotifierFactory implements Factory<RoutingUniNoCacheNotifier> {
    private final WSNetfluxModule module;

    private WSNetfluxModule_GetRoutingNotifierFactory(WSNetfluxModule module) {
        this.module = module;
    }

    @Override
    public final RoutingUniNoCacheNotifier get() {
        // If the static getter returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(WSNetfluxModule.getRoutingUniNoCacheNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only way to obtain the factory, as the constructor is private.
     */
    public static WSNetfluxModule_GetRoutingNotifierFactory create(WSNetfluxModule module) {
        return new WSNetfluxModule_GetRoutingNotifierFactory(module);
    }
}
