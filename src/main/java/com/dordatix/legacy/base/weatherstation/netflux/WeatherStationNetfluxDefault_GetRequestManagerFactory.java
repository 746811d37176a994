/*
 * Dagger Factory for the WeatherStationRequestManager. It keeps the module and four providers. On
 * each get, it asks every provider for its value and passes the values to the module's
 * getRequestManager in the order api, stations notifier, forecasts notifier, time server. Whether
 * these notifiers are the same objects the global notifier receives depends on how those providers
 * are bound.
 */
package com.dordatix.legacy.base.weatherstation.netflux;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationNetfluxDefault_GetRequestManagerFactory implements Factory<WeatherStationRequestManager> {
  private final WeatherStationNetfluxDefault module;

  private final Provider<WeatherStationApi> apiProvider;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<ForecastsNotifier> forecastsNotifierProvider;

  private final Provider<TimeServer> timeServerProvider;

  public WeatherStationNetfluxDefault_GetRequestManagerFactory(WeatherStationNetfluxDefault module,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationsNotifier> weatherStationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider,
      Provider<TimeServer> timeServerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    this.forecastsNotifierProvider = forecastsNotifierProvider;
    this.timeServerProvider = timeServerProvider;
  }

  @Override
  public final WeatherStationRequestManager get() {
    // Provider values are fetched on every call rather than stored. Since the module builds a new
    // manager each time, every get returns a separate request manager.
    return proxyGetRequestManager(module, apiProvider.get(), weatherStationsNotifierProvider.get(), forecastsNotifierProvider.get(), timeServerProvider.get());
  }

  public static WeatherStationNetfluxDefault_GetRequestManagerFactory create(
      WeatherStationNetfluxDefault module, Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationsNotifier> weatherStationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider,
      Provider<TimeServer> timeServerProvider) {
    return new WeatherStationNetfluxDefault_GetRequestManagerFactory(module, apiProvider, weatherStationsNotifierProvider, forecastsNotifierProvider, timeServerProvider);
  }

  public static WeatherStationRequestManager proxyGetRequestManager(WeatherStationNetfluxDefault instance,
      WeatherStationApi api, WeatherStationsNotifier weatherStationsNotifier,
      ForecastsNotifier forecastsNotifier, TimeServer timeServer) {
    // This calls the module directly with values the caller already has. checkNotNull throws
    // NullPointerException with the message shown if the module returns null.
    return Preconditions.checkNotNull(instance.getRequestManager(api, weatherStationsNotifier, forecastsNotifier, timeServer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
