package com.dordatix.legacy.base.netflux;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory implements Factory<UserNotifier> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    public DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory(
            DeprecatedBaseNetfluxModuleDefault module) {
        this.module = module;
    }

    @Override
    public final UserNotifier get() {
        return proxyUserNotifier(module);
    }

    public static DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory create(
            DeprecatedBaseNetfluxModuleDefault module) {
        return new DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory(module);
    }

    public static UserNotifier proxyUserNotifier(DeprecatedBaseNetfluxModuleDefault instance) {
        return Preconditions.checkNotNull(instance.userNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
