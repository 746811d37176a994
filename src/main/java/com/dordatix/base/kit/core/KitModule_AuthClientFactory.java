/*
 * Dagger factory that produces an AuthClient from KitModule.authClient, using an HttpClient, an
 * AuthConfiguration and ApplicationParameters. All three are pulled from their providers on every
 * get(). The static proxy rejects a null result, so a module method that returns null fails at
 * injection time rather than later.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.http.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_AuthClientFactory implements Factory<AuthClient> {
  private final KitModule module;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthConfiguration> authConfigurationProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  /**
   * Stores the module and the three providers without calling them.
   */
  public KitModule_AuthClientFactory(KitModule module, Provider<HttpClient> httpClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  /**
   * Arguments are resolved left to right, http client first, then configuration, then parameters;
   * a provider that throws stops the ones after it from being called.
   */
  @Override
  public AuthClient get() {
    return proxyAuthClient(module, httpClientProvider.get(), authConfigurationProvider.get(), applicationParametersProvider.get());
  }

  public static KitModule_AuthClientFactory create(KitModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    return new KitModule_AuthClientFactory(module, httpClientProvider, authConfigurationProvider, applicationParametersProvider);
  }

  /**
   * Throws NullPointerException with the given message when authClient returns null; otherwise it
   * returns the module's result unchanged.
   */
  public static AuthClient proxyAuthClient(KitModule instance, HttpClient httpClient,
      AuthConfiguration authConfiguration, ApplicationParameters applicationParameters) {
    return Preconditions.checkNotNull(
        instance.authClient(httpClient, authConfiguration, applicationParameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
