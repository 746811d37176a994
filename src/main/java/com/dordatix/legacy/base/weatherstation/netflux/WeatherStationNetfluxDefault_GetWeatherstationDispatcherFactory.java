/*
 * Dagger Factory for the BaseWeatherStationDispatcher. It keeps the module and providers for the
 * global notifier, the API and the request manager. On each get, it reads all three providers and
 * passes the values to getWeatherstationDispatcher, which builds the parent dispatcher and its
 * station, forecast and HomeCoach children.
 */
package com.dordatix.legacy.base.weatherstation.netflux;

import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory implements Factory<BaseWeatherStationDispatcher> {
  private final WeatherStationNetfluxDefault module;

  /**
   * This supplies the parent notifier that the dispatcher is built around, not one of the leaf
   * notifiers.
   */
  private final Provider<BaseWeatherStationNotifier> baseNotifierProvider;

  /**
   * The API is used only for the HomeCoach profile handler. Station and forecast handlers go
   * through the request manager instead.
   */
  private final Provider<WeatherStationApi> apiProvider;

  private final Provider<WeatherStationRequestManager> requestManagerProvider;

  public WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory(
      WeatherStationNetfluxDefault module,
      Provider<BaseWeatherStationNotifier> baseNotifierProvider,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationRequestManager> requestManagerProvider) {
    this.module = module;
    this.baseNotifierProvider = baseNotifierProvider;
    this.apiProvider = apiProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public final BaseWeatherStationDispatcher get() {
    // All three providers are read in argument order each time get is called, and the module then
    // assembles a new dispatcher tree from their values.
    return proxyGetWeatherstationDispatcher(module, baseNotifierProvider.get(), apiProvider.get(), requestManagerProvider.get());
  }

  public static WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory create(
      WeatherStationNetfluxDefault module,
      Provider<BaseWeatherStationNotifier> baseNotifierProvider,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationRequestManager> requestManagerProvider) {
    return new WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory(module, baseNotifierProvider, apiProvider, requestManagerProvider);
  }

  public static BaseWeatherStationDispatcher proxyGetWeatherstationDispatcher(
      WeatherStationNetfluxDefault instance, BaseWeatherStationNotifier weatherStationGlobalNotifier,
      WeatherStationApi api, WeatherStationRequestManager weatherStationRequestManager) {
    // This static path lets code that already holds the three dependencies build the dispatcher
    // directly. A null result is rejected with NullPointerException and the message shown.
    return Preconditions.checkNotNull(instance.getWeatherstationDispatcher(weatherStationGlobalNotifier, api, weatherStationRequestManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
