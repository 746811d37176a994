/*
 * Supplies a WeatherRoomsNotifier from the static WeatherKitModule.createWeatherRoomsNotifier
 * method inside a null check. The result is one of the four inputs that the homes notifier factory
 * in this package consumes.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideWeatherRoomsNotifierFactory
    implements Factory<WeatherRoomsNotifier> {

  private final WeatherKitModule module;

  private WeatherKitModule_ProvideWeatherRoomsNotifierFactory(WeatherKitModule module) {
    this.module = module;
  }

  public static WeatherKitModule_ProvideWeatherRoomsNotifierFactory create(WeatherKitModule module) {
    return new WeatherKitModule_ProvideWeatherRoomsNotifierFactory(module);
  }

  @Override
  public final WeatherRoomsNotifier get() {
    // This factory keeps no instance, so each get() calls the module method again, and a null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherRoomsNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
