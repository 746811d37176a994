/*
 * Supplies a HomeMapper, composed by KitModule.homeMapper from a ModuleMapper and a RoomMapper.
 * Each get() takes the module mapper first, then the room mapper, from their providers. It passes
 * both through proxyHomeMapper, which throws NullPointerException when the module returns null.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_HomeMapperFactory implements Factory<HomeMapper> {
  private final KitModule module;

  private final Provider<ModuleMapper> moduleMapperProvider;

  private final Provider<RoomMapper> roomMapperProvider;

  public KitModule_HomeMapperFactory(KitModule module,
      Provider<ModuleMapper> moduleMapperProvider, Provider<RoomMapper> roomMapperProvider) {
    this.module = module;
    this.moduleMapperProvider = moduleMapperProvider;
    this.roomMapperProvider = roomMapperProvider;
  }

  @Override
  public HomeMapper get() {
    // A throw from the module mapper provider stops get() before the room mapper is requested.
    return proxyHomeMapper(module, moduleMapperProvider.get(), roomMapperProvider.get());
  }

  public static KitModule_HomeMapperFactory create(KitModule module,
      Provider<ModuleMapper> moduleMapperProvider, Provider<RoomMapper> roomMapperProvider) {
    return new KitModule_HomeMapperFactory(module, moduleMapperProvider, roomMapperProvider);
  }

  /**
   * Static counterpart for callers that already have both mappers; only the result is
   * null-checked.
   */
  public static HomeMapper proxyHomeMapper(KitModule instance, ModuleMapper moduleMapper,
      RoomMapper roomMapper) {
    return Preconditions.checkNotNull(instance.homeMapper(moduleMapper, roomMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
