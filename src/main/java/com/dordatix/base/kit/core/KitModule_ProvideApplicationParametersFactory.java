/*
 * Supplies ApplicationParameters, derived by KitModule.provideApplicationParameters from the App.
 * Each get() asks the app provider for the App and passes it through
 * proxyProvideApplicationParameters, which throws NullPointerException if the module returns null.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.base.kit.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvideApplicationParametersFactory implements Factory<ApplicationParameters> {
  private final KitModule module;

  private final Provider<App<?>> appProvider;

  public KitModule_ProvideApplicationParametersFactory(KitModule module,
      Provider<App<?>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ApplicationParameters get() {
    // The parameters are rebuilt from the App on every get(); nothing here keeps them between
    // calls.
    return proxyProvideApplicationParameters(module, appProvider.get());
  }

  public static KitModule_ProvideApplicationParametersFactory create(KitModule module,
      Provider<App<?>> appProvider) {
    return new KitModule_ProvideApplicationParametersFactory(module, appProvider);
  }

  /**
   * Static form taking the App directly, with the same null check.
   */
  public static ApplicationParameters proxyProvideApplicationParameters(KitModule instance,
      App<?> app) {
    return Preconditions.checkNotNull(instance.provideApplicationParameters(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
