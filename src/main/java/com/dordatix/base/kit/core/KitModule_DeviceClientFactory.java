/*
 * Supplies a DeviceClient to Dagger by forwarding five dependencies to KitModule.deviceClient. A
 * component builds the factory with create or the constructor, giving it a KitModule and one
 * Provider per dependency. Each get() then pulls a value from every provider and passes them to
 * proxyDeviceClient, which calls the module method and rejects a null result. Nothing is cached
 * here, so whether two get() calls share one DeviceClient depends on how the component wraps this
 * factory.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.http.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_DeviceClientFactory implements Factory<DeviceClient> {
  /**
   * Module instance whose deviceClient method builds the client; every get() call on this factory
   * uses it.
   */
  private final KitModule module;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<AuthConfiguration> authConfigurationProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<DeviceUrlBuilder> deviceUrlBuilderProvider;

  private final Provider<AuthManager> authManagerProvider;

  public KitModule_DeviceClientFactory(KitModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<DeviceUrlBuilder> deviceUrlBuilderProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.deviceUrlBuilderProvider = deviceUrlBuilderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public DeviceClient get() {
    // Providers are asked in parameter order, HTTP client first and auth manager last. If one
    // throws, the later ones are not called and no client is built.
    return proxyDeviceClient(module, httpClientProvider.get(), authConfigurationProvider.get(), applicationParametersProvider.get(), deviceUrlBuilderProvider.get(), authManagerProvider.get());
  }

  public static KitModule_DeviceClientFactory create(KitModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<DeviceUrlBuilder> deviceUrlBuilderProvider,
      Provider<AuthManager> authManagerProvider) {
    return new KitModule_DeviceClientFactory(module, httpClientProvider, authConfigurationProvider, applicationParametersProvider, deviceUrlBuilderProvider, authManagerProvider);
  }

  /**
   * Static so a caller that already holds the five dependencies can reach the module method with
   * the same null check. A null from deviceClient becomes a NullPointerException carrying the
   * message below.
   */
  public static DeviceClient proxyDeviceClient(KitModule instance, HttpClient httpClient,
      AuthConfiguration authConfiguration, ApplicationParameters applicationParameters,
      DeviceUrlBuilder deviceUrlBuilder, AuthManager authManager) {
    return Preconditions.checkNotNull(instance.deviceClient(httpClient, authConfiguration, applicationParameters, deviceUrlBuilder, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
