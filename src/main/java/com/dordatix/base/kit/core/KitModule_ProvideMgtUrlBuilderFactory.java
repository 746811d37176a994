/*
 * Produces an MgtUrlBuilder from the App by calling provideMgtUrlBuilder on the stored KitModule
 * instance. The App is fetched only in get(), and a null builder is rejected with an exception.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.mgt.MgtUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvideMgtUrlBuilderFactory implements Factory<MgtUrlBuilder> {
  private final KitModule module;

  private final Provider<App<?>> appProvider;

  public KitModule_ProvideMgtUrlBuilderFactory(
      KitModule module, Provider<App<?>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public final MgtUrlBuilder get() {
    // The App is re-read and a new builder requested on every call; this class keeps no result.
    return proxyProvideMgtUrlBuilder(module, appProvider.get());
  }

  public static KitModule_ProvideMgtUrlBuilderFactory create(
      KitModule module, Provider<App<?>> appProvider) {
    return new KitModule_ProvideMgtUrlBuilderFactory(module, appProvider);
  }

  /** Proxies {@link KitModule#provideMgtUrlBuilder} for injection. */
  public static MgtUrlBuilder proxyProvideMgtUrlBuilder(KitModule instance, App<?> app) {
    // A null from provideMgtUrlBuilder raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideMgtUrlBuilder(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
