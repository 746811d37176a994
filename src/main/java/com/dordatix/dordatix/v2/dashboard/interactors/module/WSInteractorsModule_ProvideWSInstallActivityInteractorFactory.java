/*
 * Dagger factory supplying InstallActivityInteractorBase: get takes the weather station notifier
 * from its provider and passes it to WSInteractorsModule's static
 * provideWSInstallActivityInteractor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_ProvideWSInstallActivityInteractorFactory implements Factory<InstallActivityInteractorBase> {
  private final WSInteractorsModule module;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  /**
   * The asserts act only when assertions are enabled; with them off, a null provider is stored and
   * fails when get calls it.
   */
  private WSInteractorsModule_ProvideWSInstallActivityInteractorFactory(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider) {
    assert module != null;
    this.module = module;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
  }

  /**
   * Preconditions.checkNotNull makes a null return from the module method throw
   * NullPointerException with this message rather than reach the caller.
   */
  @Override public InstallActivityInteractorBase get() {
    return Preconditions.checkNotNull(
        WSInteractorsModule.provideWSInstallActivityInteractor(weatherStationsNotifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstallActivityInteractorBase> create(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider) {
    return new WSInteractorsModule_ProvideWSInstallActivityInteractorFactory(module, weatherStationsNotifierProvider);
  }
}
