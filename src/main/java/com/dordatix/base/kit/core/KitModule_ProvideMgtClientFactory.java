/*
 * Builds an MgtClient from an HTTP client, auth configuration, application parameters and an
 * MgtUrlBuilder by calling provideMgtClient on the stored KitModule instance. The MgtUrlBuilder
 * input is the type KitModule_ProvideMgtUrlBuilderFactory builds from the App, so a client request
 * can pull in URL builder construction. Providers are read only within get(), in argument order,
 * and a null client is rejected with an exception.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.http.HttpClient;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvideMgtClientFactory implements Factory<MgtClient> {
  private final KitModule module;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthConfiguration> authConfigurationProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  /**
   * Read last in get(), so the HTTP client, auth configuration and application parameters are
   * resolved before the URL builder.
   */
  private final Provider<MgtUrlBuilder> mgtUrlBuilderProvider;

  public KitModule_ProvideMgtClientFactory(
      KitModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<MgtUrlBuilder> mgtUrlBuilderProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.mgtUrlBuilderProvider = mgtUrlBuilderProvider;
  }

  @Override
  public final MgtClient get() {
    // Every call reads all four providers again and calls provideMgtClient again; no client is
    // cached by this class.
    return proxyProvideMgtClient(
        module,
        httpClientProvider.get(),
        authConfigurationProvider.get(),
        applicationParametersProvider.get(),
        mgtUrlBuilderProvider.get());
  }

  public static KitModule_ProvideMgtClientFactory create(
      KitModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<MgtUrlBuilder> mgtUrlBuilderProvider) {
    // Stores the providers without calling them, so creating the factory makes no HTTP client or
    // URL builder.
    return new KitModule_ProvideMgtClientFactory(
        module,
        httpClientProvider,
        authConfigurationProvider,
        applicationParametersProvider,
        mgtUrlBuilderProvider);
  }

  /** Proxies {@link KitModule#provideMgtClient} for injection. */
  public static MgtClient proxyProvideMgtClient(
      KitModule instance,
      HttpClient httpClient,
      AuthConfiguration authConfiguration,
      ApplicationParameters applicationParameters,
      MgtUrlBuilder mgtUrlBuilder) {
    // provideMgtClient is called on the module instance given here; a null return raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMgtClient(
            httpClient, authConfiguration, applicationParameters, mgtUrlBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
