/*
 * Supplies a GetStatusDataMapper, built by KitModule.getStatusDataMapper from one HomeMapper. Each
 * get() takes a HomeMapper from its provider and passes it through proxyGetStatusDataMapper, which
 * throws NullPointerException if the module returns null.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.HomeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_GetStatusDataMapperFactory implements Factory<GetStatusDataMapper> {
  private final KitModule module;

  /**
   * Read on every get(), so the mapper handed over is whatever this provider yields at that
   * moment, whether shared or new.
   */
  private final Provider<HomeMapper> homeMapperProvider;

  public KitModule_GetStatusDataMapperFactory(KitModule module,
      Provider<HomeMapper> homeMapperProvider) {
    this.module = module;
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public GetStatusDataMapper get() {
    return proxyGetStatusDataMapper(module, homeMapperProvider.get());
  }

  public static KitModule_GetStatusDataMapperFactory create(KitModule module,
      Provider<HomeMapper> homeMapperProvider) {
    return new KitModule_GetStatusDataMapperFactory(module, homeMapperProvider);
  }

  public static GetStatusDataMapper proxyGetStatusDataMapper(KitModule instance,
      HomeMapper homeMapper) {
    return Preconditions.checkNotNull(instance.getStatusDataMapper(homeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
