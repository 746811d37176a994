/*
 * Supplies the com.dordatix.http.HttpClient by passing the App and an SSLTrustManager from their
 * providers to KitModule.httpClient. Each get() resolves the app first, then the trust manager.
 * proxyHttpClient throws NullPointerException if the module returns null.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.SSLTrustManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_HttpClientFactory implements Factory<HttpClient> {
  private final KitModule module;

  /**
   * Bound under the wildcard type App<?>, the same key
   * KitModule_ProvideApplicationParametersFactory asks for.
   */
  private final Provider<App<?>> appProvider;

  private final Provider<SSLTrustManager> sslTrustManagerProvider;

  public KitModule_HttpClientFactory(KitModule module, Provider<App<?>> appProvider,
      Provider<SSLTrustManager> sslTrustManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.sslTrustManagerProvider = sslTrustManagerProvider;
  }

  @Override
  public HttpClient get() {
    return proxyHttpClient(module, appProvider.get(), sslTrustManagerProvider.get());
  }

  public static KitModule_HttpClientFactory create(KitModule module, Provider<App<?>> appProvider,
      Provider<SSLTrustManager> sslTrustManagerProvider) {
    return new KitModule_HttpClientFactory(module, appProvider, sslTrustManagerProvider);
  }

  /**
   * Static form for callers that already hold the app and the trust manager.
   */
  public static HttpClient proxyHttpClient(KitModule instance, App<?> app,
      SSLTrustManager sslTrustManager) {
    return Preconditions.checkNotNull(instance.httpClient(app, sslTrustManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
