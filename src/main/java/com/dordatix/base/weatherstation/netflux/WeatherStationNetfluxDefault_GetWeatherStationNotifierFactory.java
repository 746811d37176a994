/*
 * Supplies the stations notifier to Dagger by calling the static createWeatherStationsNotifier
 * method, throwing a NullPointerException with the message shown if it returns null.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory implements Factory<WeatherStationsNotifier> {
  private final WeatherStationNetfluxDefault netflux;

  @Override
  public WeatherStationsNotifier get() {
    // Each get() call invokes the creation method again, so any sharing must come from that method
    // or from Dagger scoping.
    return Preconditions.checkNotNull(
        WeatherStationNetfluxDefault.createWeatherStationsNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory(
      WeatherStationNetfluxDefault netflux) {
    assert netflux != null;
    this.netflux = netflux;
  }

  public static Factory<WeatherStationsNotifier> create(
      WeatherStationNetfluxDefault netflux) {
    return new WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory(netflux);
  }
}
