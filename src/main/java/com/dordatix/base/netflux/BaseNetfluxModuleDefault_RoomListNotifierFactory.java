/*
 * Supplies a RoomListNotifier for injection: get() resolves a RoomFilterManager from its provider
 * and passes it through the static proxy to the module's roomListNotifier(RoomFilterManager). The
 * proxy throws NullPointerException if the module returns null, and no result is cached here.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.netflux.notifier.RoomListNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_RoomListNotifierFactory implements Factory<RoomListNotifier> {
  private final BaseNetfluxModuleDefault module;
  private final Provider<RoomFilterManager> roomFilterManagerProvider;

  public BaseNetfluxModuleDefault_RoomListNotifierFactory(BaseNetfluxModuleDefault module,
      Provider<RoomFilterManager> roomFilterManagerProvider) {
    this.module = module;
    this.roomFilterManagerProvider = roomFilterManagerProvider;
  }

  @Override
  public RoomListNotifier get() {
    // The filter manager is resolved before the module is called; if that provider throws, the
    // module is never reached.
    return proxyRoomListNotifier(module, roomFilterManagerProvider.get());
  }

  public static BaseNetfluxModuleDefault_RoomListNotifierFactory create(
      BaseNetfluxModuleDefault module, Provider<RoomFilterManager> roomFilterManagerProvider) {
    return new BaseNetfluxModuleDefault_RoomListNotifierFactory(module, roomFilterManagerProvider);
  }

  public static RoomListNotifier proxyRoomListNotifier(BaseNetfluxModuleDefault instance,
      RoomFilterManager roomFilterManager) {
    return Preconditions.checkNotNull(instance.roomListNotifier(roomFilterManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
