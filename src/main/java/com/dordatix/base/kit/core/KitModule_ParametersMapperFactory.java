/*
 * Supplies the com.dordatix.api.parameters.ParametersMapper, built by KitModule.parametersMapper
 * from a HomeMapper. Each get() takes a HomeMapper from its provider and hands it to
 * proxyParametersMapper, which throws NullPointerException on a null result.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.base.mapper.HomeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ParametersMapperFactory implements Factory<ParametersMapper> {
  private final KitModule module;

  /**
   * Same HomeMapper type that KitModule_GetStatusDataMapperFactory and
   * KitModule_GetHomesDataMapperFactory ask for; the component decides whether they share one
   * instance.
   */
  private final Provider<HomeMapper> homeMapperProvider;

  public KitModule_ParametersMapperFactory(KitModule module,
      Provider<HomeMapper> homeMapperProvider) {
    this.module = module;
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public ParametersMapper get() {
    return proxyParametersMapper(module, homeMapperProvider.get());
  }

  public static KitModule_ParametersMapperFactory create(KitModule module,
      Provider<HomeMapper> homeMapperProvider) {
    return new KitModule_ParametersMapperFactory(module, homeMapperProvider);
  }

  public static ParametersMapper proxyParametersMapper(KitModule instance, HomeMapper homeMapper) {
    return Preconditions.checkNotNull(instance.parametersMapper(homeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
