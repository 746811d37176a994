package com.dordatix.legacy.base.netflux;

import com.dordatix.legacy.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory implements Factory<UserDispatcher> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    private final Provider<BaseApi> baseApiProvider;

    private final Provider<UserNotifier> userNotifierProvider;

    public DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<BaseApi> baseApiProvider,
            Provider<UserNotifier> userNotifierProvider) {
        this.module = module;
        this.baseApiProvider = baseApiProvider;
        this.userNotifierProvider = userNotifierProvider;
    }

    @Override
    public final UserDispatcher get() {
        return proxyUserDispatcher(module, baseApiProvider.get(), userNotifierProvider.get());
    }

    public static DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory create(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<BaseApi> baseApiProvider,
            Provider<UserNotifier> userNotifierProvider) {
        return new DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory(module, baseApiProvider, userNotifierProvider);
    }

    public static UserDispatcher proxyUserDispatcher(
            DeprecatedBaseNetfluxModuleDefault instance,
            BaseApi baseApi,
            UserNotifier userNotifier) {
        return Preconditions.checkNotNull(instance.userDispatcher(baseApi, userNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }
}
