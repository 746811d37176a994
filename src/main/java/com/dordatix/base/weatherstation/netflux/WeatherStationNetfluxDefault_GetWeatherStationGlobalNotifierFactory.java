/*
 * Provides one combined notifier for weather station state. It fetches the stations notifier and
 * the forecasts notifier from their providers and registers both on a new
 * BaseWeatherStationNotifier, pairing each with an object built from the stored module instance.
 * Every get() call yields a new combined instance, even if the providers hand back the same
 * notifiers.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory implements Factory<BaseWeatherStationNotifier> {
  private final WeatherStationNetfluxDefault netflux;

  private final Provider<WeatherStationsNotifier> stationsNotifierProvider;

  private final Provider<ForecastsNotifier> forecastsNotifierProvider;

  @Override
  public BaseWeatherStationNotifier get() {
    WeatherStationsNotifier stationsNotifier = stationsNotifierProvider.get();
    ForecastsNotifier forecastsNotifier = forecastsNotifierProvider.get();
    // Combines the station and forecast notifiers into a single global notifier
    BaseWeatherStationNotifier globalNotifier = new BaseWeatherStationNotifier();
    // The stations notifier is added first, paired with WeatherStationNetfluxDefault$1; the
    // forecasts notifier follows, paired with $2.
    globalNotifier.addNotifier(stationsNotifier, new WeatherStationNetfluxDefault$1(netflux));
    globalNotifier.addNotifier(forecastsNotifier, new WeatherStationNetfluxDefault$2(netflux));
    // The value was just constructed, so it is never null here and this check cannot fail.
    return Preconditions.checkNotNull(
        globalNotifier,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory(
      WeatherStationNetfluxDefault netflux,
      Provider<WeatherStationsNotifier> stationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider) {
    assert netflux != null;
    this.netflux = netflux;
    assert stationsNotifierProvider != null;
    this.stationsNotifierProvider = stationsNotifierProvider;
    assert forecastsNotifierProvider != null;
    this.forecastsNotifierProvider = forecastsNotifierProvider;
  }

  public static Factory<BaseWeatherStationNotifier> create(
      WeatherStationNetfluxDefault netflux,
      Provider<WeatherStationsNotifier> stationsNotifierProvider,
      Provider<ForecastsNotifier> forecastsNotifierProvider) {
    return new WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory(
        netflux, stationsNotifierProvider, forecastsNotifierProvider);
  }
}
