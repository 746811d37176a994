/*
 * Dagger factory that produces an AuthManager from KitModule.authManager, using the Application,
 * an AuthClient and an AuthConfiguration. Each get() pulls all three from their providers and
 * calls the module method once. AuthClient and AuthConfiguration come from the sibling factories,
 * so whether they are shared with other consumers depends on how those providers are scoped.
 */
package com.dordatix.base.kit.core;

import android.app.Application;

import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_AuthManagerFactory implements Factory<AuthManager> {
  private final KitModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<AuthConfiguration> authConfigurationProvider;

  /**
   * Keeps the module and providers; nothing is built at construction.
   */
  public KitModule_AuthManagerFactory(KitModule module, Provider<Application> applicationProvider,
      Provider<AuthClient> authClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authClientProvider = authClientProvider;
    this.authConfigurationProvider = authConfigurationProvider;
  }

  /**
   * Resolves application, client and configuration in order; the client and configuration
   * providers may themselves resolve further dependencies.
   */
  @Override
  public AuthManager get() {
    return proxyAuthManager(module, applicationProvider.get(), authClientProvider.get(), authConfigurationProvider.get());
  }

  public static KitModule_AuthManagerFactory create(KitModule module,
      Provider<Application> applicationProvider, Provider<AuthClient> authClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider) {
    return new KitModule_AuthManagerFactory(module, applicationProvider, authClientProvider, authConfigurationProvider);
  }

  public static AuthManager proxyAuthManager(KitModule instance, Application application,
      AuthClient authClient, AuthConfiguration authConfiguration) {
    // A null return from authManager is turned into a NullPointerException with the given message
    // instead of being injected.
    return Preconditions.checkNotNull(
        instance.authManager(application, authClient, authConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
