/*
 * Supplies a GetHomesDataMapper by feeding a HomeMapper and a UserMapper from their providers into
 * KitModule.getHomesDataMapper. Each get() asks both providers again, home mapper first, and hands
 * the pair to proxyGetHomesDataMapper. That method throws NullPointerException instead of
 * returning a null mapper.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.UserMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_GetHomesDataMapperFactory implements Factory<GetHomesDataMapper> {
  private final KitModule module;

  private final Provider<HomeMapper> homeMapperProvider;

  private final Provider<UserMapper> userMapperProvider;

  public KitModule_GetHomesDataMapperFactory(KitModule module,
      Provider<HomeMapper> homeMapperProvider, Provider<UserMapper> userMapperProvider) {
    this.module = module;
    this.homeMapperProvider = homeMapperProvider;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public GetHomesDataMapper get() {
    // If the home mapper provider throws, the user mapper provider is never called.
    return proxyGetHomesDataMapper(module, homeMapperProvider.get(), userMapperProvider.get());
  }

  public static KitModule_GetHomesDataMapperFactory create(KitModule module,
      Provider<HomeMapper> homeMapperProvider, Provider<UserMapper> userMapperProvider) {
    return new KitModule_GetHomesDataMapperFactory(module, homeMapperProvider, userMapperProvider);
  }

  /**
   * Static form of the same call, for code that already holds both mappers.
   */
  public static GetHomesDataMapper proxyGetHomesDataMapper(KitModule instance,
      HomeMapper homeMapper, UserMapper userMapper) {
    return Preconditions.checkNotNull(instance.getHomesDataMapper(homeMapper, userMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
