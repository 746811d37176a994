/*
 * Creates a HomesDispatcher from a HomeDispatcher, a HomeNotifier, a HomeApi, a RoomsDispatcher
 * and a ModulesDispatcher, each fetched from its own provider when get() runs. It passes them to
 * BaseNetfluxModuleDefault.homesDispatcher. BaseNetfluxModule declares both the rooms and the
 * modules dispatcher as built from a single-item dispatcher, so one get() here can cascade through
 * several other factories. A null from the module ends in a NullPointerException from
 * Preconditions.checkNotNull.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_HomesDispatcherFactory
        implements Factory<HomesDispatcher> {
    private final BaseNetfluxModuleDefault module;

    private final Provider<HomeDispatcher> homeDispatcherProvider;

    private final Provider<HomeNotifier> homeNotifierProvider;

    private final Provider<HomeApi> homeApiProvider;

    private final Provider<RoomsDispatcher> roomsDispatcherProvider;

    private final Provider<ModulesDispatcher> modulesDispatcherProvider;

    /**
     * Only stores the providers; none is called until get() runs.
     */
    public BaseNetfluxModuleDefault_HomesDispatcherFactory(BaseNetfluxModuleDefault module, Provider<HomeDispatcher> homeDispatcherProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<HomeApi> homeApiProvider, Provider<RoomsDispatcher> roomsDispatcherProvider, Provider<ModulesDispatcher> modulesDispatcherProvider) {  
        this.module = module;
        this.homeDispatcherProvider = homeDispatcherProvider;
        this.homeNotifierProvider = homeNotifierProvider;
        this.homeApiProvider = homeApiProvider;
        this.roomsDispatcherProvider = roomsDispatcherProvider;
        this.modulesDispatcherProvider = modulesDispatcherProvider;
    }

    /**
     * Resolves the five dependencies in parameter order on every call. Resolving the HomeNotifier
     * alone can require the eight notifiers that homeNotifier takes.
     */
    @Override 
    public final HomesDispatcher get() {  
        return Preconditions.checkNotNull(
            module.homesDispatcher(homeDispatcherProvider.get(), homeNotifierProvider.get(), homeApiProvider.get(), roomsDispatcherProvider.get(), modulesDispatcherProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static BaseNetfluxModuleDefault_HomesDispatcherFactory create(BaseNetfluxModuleDefault module, Provider<HomeDispatcher> homeDispatcherProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<HomeApi> homeApiProvider, Provider<RoomsDispatcher> roomsDispatcherProvider, Provider<ModulesDispatcher> modulesDispatcherProvider) {  
        return new BaseNetfluxModuleDefault_HomesDispatcherFactory(module, homeDispatcherProvider, homeNotifierProvider, homeApiProvider, roomsDispatcherProvider, modulesDispatcherProvider);
    }


    /**
     * Calls the module directly with already-built dependencies, keeping the non-null contract of
     * get().
     */
    public static HomesDispatcher proxyHomesDispatcher(BaseNetfluxModuleDefault instance, HomeDispatcher homeDispatcher, HomeNotifier homeNotifier, HomeApi homeApi, RoomsDispatcher roomsDispatcher, ModulesDispatcher modulesDispatcher) {
        return Preconditions.checkNotNull(instance.homesDispatcher(homeDispatcher, homeNotifier, homeApi, roomsDispatcher, modulesDispatcher),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
