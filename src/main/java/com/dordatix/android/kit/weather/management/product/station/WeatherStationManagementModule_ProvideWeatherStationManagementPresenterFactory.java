/*
 * Factory for the station interactor: get and the static provideInteractor both delegate to
 * WeatherStationManagementModule.createInteractor, so each call yields a distinct instance.
 */
package com.dordatix.android.kit.weather.management.product.station;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class WeatherStationManagementModule_ProvideWeatherStationManagementPresenterFactory
    implements Factory<WeatherStationManagementContract.Interactor> {
  @Override
  public final WeatherStationManagementContract.Interactor get() {
    return provideInteractor();
  }

  public static WeatherStationManagementContract.Interactor provideInteractor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, which the createInteractor shown never does.
    return Preconditions.checkNotNull(
        WeatherStationManagementModule.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
