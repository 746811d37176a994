/*
 * Dagger factory that builds an SSLTrustManager from the Android Context and an SSLTrustConfig
 * through KitModule.sslTrustManager. get() resolves the context and the config from their
 * providers on each call. The static proxy rejects a null manager.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.http.impl.SSLTrustConfig;
import com.dordatix.http.impl.SSLTrustManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_SslTrustManagerFactory implements Factory<SSLTrustManager> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  /**
   * The trust config is resolved only when get() runs, not when this factory is created, so
   * building the factory does not build a config.
   */
  private final Provider<SSLTrustConfig> sslTrustConfigProvider;

  public KitModule_SslTrustManagerFactory(KitModule module,
      Provider<Context> contextProvider, Provider<SSLTrustConfig> sslTrustConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sslTrustConfigProvider = sslTrustConfigProvider;
  }

  @Override
  public SSLTrustManager get() {
    // The Context is resolved before the config, matching the parameter order of sslTrustManager.
    return proxySslTrustManager(module, contextProvider.get(), sslTrustConfigProvider.get());
  }

  public static KitModule_SslTrustManagerFactory create(KitModule module,
      Provider<Context> contextProvider, Provider<SSLTrustConfig> sslTrustConfigProvider) {
    return new KitModule_SslTrustManagerFactory(module, contextProvider, sslTrustConfigProvider);
  }

  public static SSLTrustManager proxySslTrustManager(KitModule instance, Context context,
      SSLTrustConfig sslTrustConfig) {
    // A null from sslTrustManager becomes a NullPointerException with this message, so a caller
    // never receives a null trust manager.
    return Preconditions.checkNotNull(instance.sslTrustManager(context, sslTrustConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
