/*
 * Dagger factory that supplies an InstallModulesInteractor by passing the global dispatcher and
 * the weather station notifier, taken from their providers, to WSInteractorsModule's static
 * getInstallModulesInteractor. create builds the factory, and each get call asks both providers
 * again before calling the module method.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_GetInstallModulesInteractorFactory implements Factory<InstallModulesInteractor> {
  private final WSInteractorsModule module;

  private final Provider<WSGlobalDispatcher> globalDispatcherProvider;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  /**
   * Null arguments are rejected by these asserts only when the JVM runs with assertions enabled;
   * otherwise a null provider is stored and surfaces later, as a NullPointerException in get.
   */
  private WSInteractorsModule_GetInstallModulesInteractorFactory(WSInteractorsModule module, Provider<WSGlobalDispatcher> globalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider) {
    assert module != null;
    this.module = module;
    assert globalDispatcherProvider != null;
    this.globalDispatcherProvider = globalDispatcherProvider;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
  }

  /**
   * A null result from the module method throws NullPointerException with the given message
   * instead of being handed to the caller.
   */
  @Override public InstallModulesInteractor get() {
    return Preconditions.checkNotNull(
        WSInteractorsModule.getInstallModulesInteractor(globalDispatcherProvider.get(), weatherStationsNotifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstallModulesInteractor> create(WSInteractorsModule module, Provider<WSGlobalDispatcher> globalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider) {
    return new WSInteractorsModule_GetInstallModulesInteractorFactory(module, globalDispatcherProvider, weatherStationsNotifierProvider);
  }
}
