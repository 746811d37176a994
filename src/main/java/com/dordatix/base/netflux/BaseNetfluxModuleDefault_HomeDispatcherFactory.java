/*
 * Produces a HomeDispatcher by resolving a HomeApi and a UserNotifier from its providers and
 * passing them to BaseNetfluxModuleDefault.homeDispatcher. Nothing is resolved until get() runs. A
 * null result raises a NullPointerException through Preconditions.checkNotNull.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.notifier.UserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_HomeDispatcherFactory
        implements Factory<HomeDispatcher> {
    private final BaseNetfluxModuleDefault module;

    private final Provider<HomeApi> homeApiProvider;

    private final Provider<UserNotifier> userNotifierProvider;

    /**
     * Stores the module and both providers without checking them. A null one only shows up when
     * get() dereferences it.
     */
    public BaseNetfluxModuleDefault_HomeDispatcherFactory(BaseNetfluxModuleDefault module, Provider<HomeApi> homeApiProvider, Provider<UserNotifier> userNotifierProvider) {  
        this.module = module;
        this.homeApiProvider = homeApiProvider;
        this.userNotifierProvider = userNotifierProvider;
    }

    /**
     * Calls the HomeApi provider before the UserNotifier provider, matching homeDispatcher's
     * parameter order. Both are called again on every get().
     */
    @Override 
    public final HomeDispatcher get() {  
        return Preconditions.checkNotNull(
            module.homeDispatcher(homeApiProvider.get(), userNotifierProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseNetfluxModuleDefault_HomeDispatcherFactory create(BaseNetfluxModuleDefault module, Provider<HomeApi> homeApiProvider, Provider<UserNotifier> userNotifierProvider) {  
        return new BaseNetfluxModuleDefault_HomeDispatcherFactory(module, homeApiProvider, userNotifierProvider);
    }


    /**
     * Takes the two dependencies as plain objects, so no provider is consulted.
     */
    public static HomeDispatcher proxyHomeDispatcher(BaseNetfluxModuleDefault instance, HomeApi homeApi, UserNotifier userNotifier) {
        return Preconditions.checkNotNull(instance.homeDispatcher(homeApi, userNotifier),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
