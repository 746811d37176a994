/*
 * Dagger Factory that supplies a ForecastsNotifier by calling getForecastNotifier on the module it
 * holds, each time get is called.
 */
package com.dordatix.legacy.base.weatherstation.netflux;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationNetfluxDefault_GetForecastNotifierFactory implements Factory<ForecastsNotifier> {
  private final WeatherStationNetfluxDefault module;

  public WeatherStationNetfluxDefault_GetForecastNotifierFactory(WeatherStationNetfluxDefault module) {
    this.module = module;
  }

  @Override
  public final ForecastsNotifier get() {
    return proxyGetForecastNotifier(module);
  }

  public static WeatherStationNetfluxDefault_GetForecastNotifierFactory create(
      WeatherStationNetfluxDefault module) {
    return new WeatherStationNetfluxDefault_GetForecastNotifierFactory(module);
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
   * message shown, so get never returns null.
   */
  public static ForecastsNotifier proxyGetForecastNotifier(WeatherStationNetfluxDefault instance) {
    return Preconditions.checkNotNull(instance.getForecastNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
