/*
 * Supplies a WeatherUserNotifier from the static WeatherKitModule.createWeatherUserNotifier method
 * inside a null check. The result is one of the two inputs that the WeatherDataNotifier factory in
 * this package consumes.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherUserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideWeatherUserNotifierFactory
    implements Factory<WeatherUserNotifier> {

  private final WeatherKitModule module;

  private WeatherKitModule_ProvideWeatherUserNotifierFactory(WeatherKitModule module) {
    this.module = module;
  }

  public static WeatherKitModule_ProvideWeatherUserNotifierFactory create(WeatherKitModule module) {
    return new WeatherKitModule_ProvideWeatherUserNotifierFactory(module);
  }

  @Override
  public final WeatherUserNotifier get() {
    // This factory keeps no instance, so each get() calls the module method again, and a null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherUserNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
