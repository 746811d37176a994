/*
 * Supplies a RoomModuleListNotifier for injection by asking the held module for
 * roomModuleListNotifier() on each get(). The work sits in the static proxy, which needs only a
 * module instance and turns a null result into a NullPointerException.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.RoomModuleListNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_RoomModuleListNotifierFactory implements Factory<RoomModuleListNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_RoomModuleListNotifierFactory(BaseNetfluxModuleDefault module) {
    // The module is kept as given; a null module fails only later, when get() calls through it.
    this.module = module;
  }

  @Override
  public RoomModuleListNotifier get() {
    return proxyRoomModuleListNotifier(module);
  }

  public static BaseNetfluxModuleDefault_RoomModuleListNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    return new BaseNetfluxModuleDefault_RoomModuleListNotifierFactory(module);
  }

  public static RoomModuleListNotifier proxyRoomModuleListNotifier(BaseNetfluxModuleDefault instance) {
    return Preconditions.checkNotNull(instance.roomModuleListNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
