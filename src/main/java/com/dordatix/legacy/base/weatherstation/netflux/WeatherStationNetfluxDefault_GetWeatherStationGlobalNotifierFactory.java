/*
 * Dagger Factory for the parent BaseWeatherStationNotifier. It holds the module plus providers for
 * the two leaf notifiers. On each get, it fetches both leaves and hands them to
 * getWeatherStationGlobalNotifier, which attaches them as children.
 */
package com.dordatix.legacy.base.weatherstation.netflux;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory implements Factory<BaseWeatherStationNotifier> {
  private final WeatherStationNetfluxDefault module;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<ForecastsNotifier> forecastsNotifierProvider;

  public WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory(
      WeatherStationNetfluxDefault module,
      Provider<WeatherStationsNotifier> weatherStationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider) {
    this.module = module;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    this.forecastsNotifierProvider = forecastsNotifierProvider;
  }

  @Override
  public final BaseWeatherStationNotifier get() {
    // Both providers are read at the moment get runs. If they are not bound to single instances,
    // the leaves wired here may differ from those the request manager received.
    return proxyGetWeatherStationGlobalNotifier(module, weatherStationsNotifierProvider.get(), forecastsNotifierProvider.get());
  }

  public static WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory create(
      WeatherStationNetfluxDefault module,
      Provider<WeatherStationsNotifier> weatherStationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider) {
    return new WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory(module, weatherStationsNotifierProvider, forecastsNotifierProvider);
  }

  public static BaseWeatherStationNotifier proxyGetWeatherStationGlobalNotifier(
      WeatherStationNetfluxDefault instance, WeatherStationsNotifier weatherStationsNotifier,
      ForecastsNotifier forecastsNotifier) {
    // Callers that already hold both notifiers can use this static path without providers. A null
    // from the module becomes a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(instance.getWeatherStationGlobalNotifier(weatherStationsNotifier, forecastsNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
