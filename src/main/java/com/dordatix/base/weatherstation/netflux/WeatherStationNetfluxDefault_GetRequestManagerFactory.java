/*
 * Builds the weather station request manager for Dagger by fetching an API, a stations notifier, a
 * forecasts notifier and a time server from their providers and handing them to the static
 * createRequestManager method on WeatherStationNetfluxDefault. Instances are made only through
 * create(), which passes the module instance and the four providers to the private constructor.
 * After that, get() can be called any number of times, and each call runs the provider lookups and
 * the creation method again.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationNetfluxDefault_GetRequestManagerFactory implements Factory<WeatherStationRequestManager> {
  private final WeatherStationNetfluxDefault netflux;

  private final Provider<WeatherStationApi> apiProvider;

  private final Provider<WeatherStationsNotifier> stationsNotifierProvider;

  private final Provider<ForecastsNotifier> forecastsNotifierProvider;

  private final Provider<TimeServer> timeServerProvider;

  @Override
  public WeatherStationRequestManager get() {
    // Providers are asked in argument order on every call, so whether two managers share a
    // notifier depends on how those providers are scoped. A null result becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        WeatherStationNetfluxDefault.createRequestManager(
            apiProvider.get(),
            stationsNotifierProvider.get(),
            forecastsNotifierProvider.get(),
            timeServerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private WeatherStationNetfluxDefault_GetRequestManagerFactory(
      WeatherStationNetfluxDefault netflux,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationsNotifier> stationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider,
      Provider<TimeServer> timeServerProvider) {
    // Asserts run only when the JVM has assertions enabled; otherwise a null argument is stored
    // without complaint.
    assert netflux != null;
    this.netflux = netflux;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert stationsNotifierProvider != null;
    this.stationsNotifierProvider = stationsNotifierProvider;
    assert forecastsNotifierProvider != null;
    this.forecastsNotifierProvider = forecastsNotifierProvider;
    assert timeServerProvider != null;
    this.timeServerProvider = timeServerProvider;
  }

  public static Factory<WeatherStationRequestManager> create(
      WeatherStationNetfluxDefault netflux,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationsNotifier> stationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider,
      Provider<TimeServer> timeServerProvider) {
    return new WeatherStationNetfluxDefault_GetRequestManagerFactory(
        netflux, apiProvider, stationsNotifierProvider, forecastsNotifierProvider, timeServerProvider);
  }
}
