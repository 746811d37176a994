/*
 * Dagger factory that builds the SSLTrustConfig from the App through KitModule.sslTrustConfig and
 * rejects a null result.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.http.impl.SSLTrustConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_SslTrustConfigFactory implements Factory<SSLTrustConfig> {
  private final KitModule module;

  private final Provider<App<?>> appProvider;

  public KitModule_SslTrustConfigFactory(KitModule module, Provider<App<?>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SSLTrustConfig get() {
    // Each get() asks the provider for the App and calls the module again; this factory keeps no
    // copy of the result.
    return proxySslTrustConfig(module, appProvider.get());
  }

  public static KitModule_SslTrustConfigFactory create(KitModule module,
      Provider<App<?>> appProvider) {
    return new KitModule_SslTrustConfigFactory(module, appProvider);
  }

  public static SSLTrustConfig proxySslTrustConfig(KitModule instance, App<?> app) {
    // A null from sslTrustConfig becomes a NullPointerException with this message instead of a
    // null config.
    return Preconditions.checkNotNull(instance.sslTrustConfig(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
