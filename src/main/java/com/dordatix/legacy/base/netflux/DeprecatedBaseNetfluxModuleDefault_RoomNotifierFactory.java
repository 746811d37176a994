package com.dordatix.legacy.base.netflux;

import com.dordatix.legacy.base.netflux.notifier.RoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_RoomNotifierFactory implements Factory<RoomNotifier> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    public DeprecatedBaseNetfluxModuleDefault_RoomNotifierFactory(
            DeprecatedBaseNetfluxModuleDefault module) {
        this.module = module;
    }

    @Override
    public final RoomNotifier get() {
        return proxyRoomNotifier(module);
    }

    public static DeprecatedBaseNetfluxModuleDefault_RoomNotifierFactory create(
            DeprecatedBaseNetfluxModuleDefault module) {
        return new DeprecatedBaseNetfluxModuleDefault_RoomNotifierFactory(module);
    }

    public static RoomNotifier proxyRoomNotifier(DeprecatedBaseNetfluxModuleDefault instance) {
        return Preconditions.checkNotNull(instance.roomNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
