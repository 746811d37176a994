/*
 * Factory that supplies a new EmbeddedJsonPushMapper on every get, built around whatever
 * HomeMapper its provider returns at that moment.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.mapper.HomeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideEmbeddedJsonPushMapperFactory implements Factory<EmbeddedJsonPushMapper> {
  private final PushModule module;

  private final Provider<HomeMapper> homeMapperProvider;

  public PushModule_ProvideEmbeddedJsonPushMapperFactory(PushModule module,
      Provider<HomeMapper> homeMapperProvider) {
    this.module = module;
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public final EmbeddedJsonPushMapper get() {
    // Each call builds a fresh mapper, which registers all of its keys again.
    return proxyProvideEmbeddedJsonPushMapper(module, homeMapperProvider.get());
  }

  public static PushModule_ProvideEmbeddedJsonPushMapperFactory create(PushModule module,
      Provider<HomeMapper> homeMapperProvider) {
    // Only stores the provider; nothing is resolved until get.
    return new PushModule_ProvideEmbeddedJsonPushMapperFactory(module, homeMapperProvider);
  }

  public static EmbeddedJsonPushMapper proxyProvideEmbeddedJsonPushMapper(PushModule instance,
       HomeMapper homeMapper) {
    // A null result from the provider method throws NullPointerException with this message.
    return Preconditions.checkNotNull(PushModule.createEmbeddedJsonPushMapper(homeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
