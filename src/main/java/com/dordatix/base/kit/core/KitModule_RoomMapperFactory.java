/*
 * Dagger factory that supplies the RoomMapper made by KitModule.roomMapper, which needs no other
 * dependencies.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.RoomMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_RoomMapperFactory implements Factory<RoomMapper> {
  private final KitModule module;

  public KitModule_RoomMapperFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public RoomMapper get() {
    return proxyRoomMapper(module);
  }

  public static KitModule_RoomMapperFactory create(KitModule module) {
    return new KitModule_RoomMapperFactory(module);
  }

  public static RoomMapper proxyRoomMapper(KitModule instance) {
    // A null from roomMapper becomes a NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.roomMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
