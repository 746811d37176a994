/*
 * Dagger Factory that supplies a WeatherStationsNotifier by calling the module's
 * getWeatherStationNotifier on every get. That method builds a new notifier each time.
 */
package com.dordatix.legacy.base.weatherstation.netflux;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory implements Factory<WeatherStationsNotifier> {
  private final WeatherStationNetfluxDefault module;

  public WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory(
      WeatherStationNetfluxDefault module) {
    this.module = module;
  }

  @Override
  public final WeatherStationsNotifier get() {
    return proxyGetWeatherStationNotifier(module);
  }

  public static WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory create(
      WeatherStationNetfluxDefault module) {
    return new WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory(module);
  }

  public static WeatherStationsNotifier proxyGetWeatherStationNotifier(
      WeatherStationNetfluxDefault instance) {
    // checkNotNull makes a null from the module fail at once with a NullPointerException rather
    // than be injected.
    return Preconditions.checkNotNull(instance.getWeatherStationNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
