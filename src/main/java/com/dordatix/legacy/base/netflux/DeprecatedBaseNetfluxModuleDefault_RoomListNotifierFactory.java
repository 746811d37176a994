package com.dordatix.legacy.base.netflux;

import com.dordatix.legacy.base.netflux.notifier.RoomListNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_RoomListNotifierFactory implements Factory<RoomListNotifier> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    public DeprecatedBaseNetfluxModuleDefault_RoomListNotifierFactory(
            DeprecatedBaseNetfluxModuleDefault module) {
        this.module = module;
    }

    @Override
    public final RoomListNotifier get() {
        return proxyRoomListNotifier(module);
    }

    public static DeprecatedBaseNetfluxModuleDefault_RoomListNotifierFactory create(
            DeprecatedBaseNetfluxModuleDefault module) {
        return new DeprecatedBaseNetfluxModuleDefault_RoomListNotifierFactory(module);
    }

    public static RoomListNotifier proxyRoomListNotifier(DeprecatedBaseNetfluxModuleDefault instance) {
        return Preconditions.checkNotNull(instance.roomListNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
