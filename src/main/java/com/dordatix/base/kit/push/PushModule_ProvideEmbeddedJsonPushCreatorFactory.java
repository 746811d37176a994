/*
 * Factory that supplies an EmbeddedJsonPushCreator built from a mapper fetched from its provider
 * on every get, with no caching.
 */
package com.dordatix.base.kit.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideEmbeddedJsonPushCreatorFactory implements Factory<EmbeddedJsonPushCreator> {
  private final PushModule module;

  private final Provider<EmbeddedJsonPushMapper> embeddedJsonPushMapperProvider;

  public PushModule_ProvideEmbeddedJsonPushCreatorFactory(PushModule module,
      Provider<EmbeddedJsonPushMapper> embeddedJsonPushMapperProvider) {
    this.module = module;
    this.embeddedJsonPushMapperProvider = embeddedJsonPushMapperProvider;
  }

  @Override
  public final EmbeddedJsonPushCreator get() {
    return proxyProvideEmbeddedJsonPushCreator(module, embeddedJsonPushMapperProvider.get());
  }

  public static PushModule_ProvideEmbeddedJsonPushCreatorFactory create(PushModule module,
      Provider<EmbeddedJsonPushMapper> embeddedJsonPushMapperProvider) {
    return new PushModule_ProvideEmbeddedJsonPushCreatorFactory(module, embeddedJsonPushMapperProvider);
  }

  /**
   * The parameter is typed Object, so the cast to the package-private EmbeddedJsonPushMapper
   * happens here and throws ClassCastException for any other type.
   */
  public static EmbeddedJsonPushCreator proxyProvideEmbeddedJsonPushCreator(PushModule instance,
       Object embeddedJsonPushMapper) {
    // A null result from the provider method throws NullPointerException with this message.
    return Preconditions.checkNotNull(PushModule.createEmbeddedJsonPushCreator((EmbeddedJsonPushMapper) embeddedJsonPushMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
