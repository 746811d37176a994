package com.dordatix.legacy.base.netflux;

import com.dordatix.legacy.base.netflux.notifier.HomeNotifier;
import com.dordatix.legacy.base.netflux.notifier.RoomListNotifier;
import com.dordatix.legacy.base.netflux.notifier.RoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_HomeNotifierFactory implements Factory<HomeNotifier> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    private final Provider<RoomListNotifier> roomListNotifierProvider;

    private final Provider<RoomNotifier> roomNotifierProvider;

    public DeprecatedBaseNetfluxModuleDefault_HomeNotifierFactory(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<RoomListNotifier> roomListNotifierProvider,
            Provider<RoomNotifier> roomNotifierProvider) {
        this.module = module;
        this.roomListNotifierProvider = roomListNotifierProvider;
        this.roomNotifierProvider = roomNotifierProvider;
    }

    @Override
    public final HomeNotifier get() {
        return proxyHomeNotifier(module, roomListNotifierProvider.get(), roomNotifierProvider.get());
    }

    public static DeprecatedBaseNetfluxModuleDefault_HomeNotifierFactory create(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<RoomListNotifier> roomListNotifierProvider,
            Provider<RoomNotifier> roomNotifierProvider) {
        return new DeprecatedBaseNetfluxModuleDefault_HomeNotifierFactory(module, roomListNotifierProvider, roomNotifierProvider);
    }

    public static HomeNotifier proxyHomeNotifier(
            DeprecatedBaseNetfluxModuleDefault instance,
            RoomListNotifier roomListNotifier,
            RoomNotifier roomNotifier) {
        return Preconditions.checkNotNull(instance.homeNotifier(roomListNotifier, roomNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }
}
