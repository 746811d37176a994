/*
 * Sets a WeatherStationManagementActivity's interactor field by direct assignment; injectMembers
 * gets a new interactor from the factory's static provideInteractor on every call.
 */
package com.dordatix.android.kit.weather.management.product.station;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class WeatherStationManagementActivity_MembersInjector
    implements MembersInjector<WeatherStationManagementActivity> {

  public static void injectInteractor(
      WeatherStationManagementActivity instance, WeatherStationManagementContract.Interactor interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(WeatherStationManagementActivity instance) {
    // Each call creates a new interactor, so injecting the same activity twice replaces its
    // earlier interactor.
    injectInteractor(instance, WeatherStationManagementModule_ProvideWeatherStationManagementPresenterFactory.provideInteractor());
  }
}
