/*
 * Dagger factory that produces an ApiCache by calling KitModule.apiCache with a Context and
 * ApplicationParameters, each taken freshly from its provider on every get(). The factory itself
 * does not cache, so any single-instance behaviour has to come from whatever wraps it.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.base.request.cache.ApiCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ApiCacheFactory implements Factory<ApiCache> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  /**
   * Only stores the module and providers; no dependency is resolved until get() is called.
   */
  public KitModule_ApiCacheFactory(KitModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  /**
   * Resolves both providers and delegates to the static proxy.
   */
  @Override
  public ApiCache get() {
    return proxyApiCache(module, contextProvider.get(), applicationParametersProvider.get());
  }

  public static KitModule_ApiCacheFactory create(KitModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    return new KitModule_ApiCacheFactory(module, contextProvider, applicationParametersProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the given message if the module method returns
   * null.
   */
  public static ApiCache proxyApiCache(KitModule instance, Context context,
      ApplicationParameters applicationParameters) {
    return Preconditions.checkNotNull(
        instance.apiCache(context, applicationParameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
