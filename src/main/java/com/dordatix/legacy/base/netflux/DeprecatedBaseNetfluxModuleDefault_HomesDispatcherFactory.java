package com.dordatix.legacy.base.netflux;

import com.dordatix.legacy.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.legacy.base.netflux.notifier.HomeNotifier;
import com.dordatix.legacy.base.request.api.HomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_HomesDispatcherFactory implements Factory<HomesDispatcher> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    private final Provider<HomeNotifier> homeNotifierProvider;

    private final Provider<HomeApi> homeApiProvider;

    public DeprecatedBaseNetfluxModuleDefault_HomesDispatcherFactory(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<HomeNotifier> homeNotifierProvider,
            Provider<HomeApi> homeApiProvider) {
        this.module = module;
        this.homeNotifierProvider = homeNotifierProvider;
        this.homeApiProvider = homeApiProvider;
    }

    @Override
    public final HomesDispatcher get() {
        return proxyHomesDispatcher(module, homeNotifierProvider.get(), homeApiProvider.get());
    }

    public static DeprecatedBaseNetfluxModuleDefault_HomesDispatcherFactory create(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<HomeNotifier> homeNotifierProvider,
            Provider<HomeApi> homeApiProvider) {
        return new DeprecatedBaseNetfluxModuleDefault_HomesDispatcherFactory(module, homeNotifierProvider, homeApiProvider);
    }

    public static HomesDispatcher proxyHomesDispatcher(
            DeprecatedBaseNetfluxModuleDefault instance,
            HomeNotifier homeNotifier,
            HomeApi homeApi) {
        return Preconditions.checkNotNull(instance.homesDispatcher(homeNotifier, homeApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
