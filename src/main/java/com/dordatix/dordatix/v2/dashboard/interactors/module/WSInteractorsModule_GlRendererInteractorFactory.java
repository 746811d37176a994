/*
 * Dagger factory for WSGLRendererInteractor: get pulls a weather station notifier and a user
 * notifier from their providers and hands them to WSInteractorsModule's static
 * createRendererInteractor. Instances come only from create, since the constructor is private.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGLRendererInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_GlRendererInteractorFactory implements Factory<WSGLRendererInteractor> {
  private final WSInteractorsModule module;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<UserNotifier> userNotifierProvider;

  /**
   * The asserts check for null only when assertions are enabled at run time.
   */
  private WSInteractorsModule_GlRendererInteractorFactory(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<UserNotifier> userNotifierProvider) {
    assert module != null;
    this.module = module;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    assert userNotifierProvider != null;
    this.userNotifierProvider = userNotifierProvider;
  }

  /**
   * Providers are queried on every call, in argument order, and a null interactor triggers a
   * NullPointerException carrying the message.
   */
  @Override public WSGLRendererInteractor get() {
    return Preconditions.checkNotNull(
        WSInteractorsModule.createRendererInteractor(weatherStationsNotifierProvider.get(), userNotifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the given module and providers without calling any of them.
   */
  public static Factory<WSGLRendererInteractor> create(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<UserNotifier> userNotifierProvider) {
    return new WSInteractorsModule_GlRendererInteractorFactory(module, weatherStationsNotifierProvider, userNotifierProvider);
  }
}
