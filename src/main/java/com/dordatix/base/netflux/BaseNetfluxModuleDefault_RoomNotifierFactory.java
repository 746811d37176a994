/*
 * Supplies a RoomNotifier for injection: get() forwards to the static proxy, which calls the
 * module's roomNotifier() and throws NullPointerException with the shown message if it returns
 * null.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.RoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_RoomNotifierFactory implements Factory<RoomNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_RoomNotifierFactory(BaseNetfluxModuleDefault module) {
    this.module = module;
  }

  @Override
  public RoomNotifier get() {
    // No result is stored, so each call reaches the module again.
    return proxyRoomNotifier(module);
  }

  public static BaseNetfluxModuleDefault_RoomNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    return new BaseNetfluxModuleDefault_RoomNotifierFactory(module);
  }

  public static RoomNotifier proxyRoomNotifier(BaseNetfluxModuleDefault instance) {
    return Preconditions.checkNotNull(instance.roomNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
