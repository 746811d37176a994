/*
 * Dagger factory that produces an AuthConfiguration from KitModule.authConfiguration, using a
 * Context, a StorageManager and the App. Each get() resolves all three providers again and calls
 * the module method, rejecting a null result.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.auth.AuthConfiguration;
import com.dordatix.base.kit.App;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_AuthConfigurationFactory implements Factory<AuthConfiguration> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * The App is requested with a wildcard type argument, so any App instantiation bound in the
   * graph satisfies it.
   */
  private final Provider<App<?>> appProvider;

  public KitModule_AuthConfigurationFactory(KitModule module,
      Provider<Context> contextProvider, Provider<StorageManager> storageManagerProvider,
      Provider<App<?>> appProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.appProvider = appProvider;
  }

  /**
   * Resolves context, storage manager and app in that order before calling the proxy.
   */
  @Override
  public AuthConfiguration get() {
    return proxyAuthConfiguration(module, contextProvider.get(), storageManagerProvider.get(), appProvider.get());
  }

  public static KitModule_AuthConfigurationFactory create(KitModule module,
      Provider<Context> contextProvider, Provider<StorageManager> storageManagerProvider,
      Provider<App<?>> appProvider) {
    return new KitModule_AuthConfigurationFactory(module, contextProvider, storageManagerProvider, appProvider);
  }

  /**
   * Throws NullPointerException with the given message if authConfiguration returns null.
   */
  public static AuthConfiguration proxyAuthConfiguration(KitModule instance, Context context,
      StorageManager storageManager, App<?> app) {
    return Preconditions.checkNotNull(
        instance.authConfiguration(context, storageManager, app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
