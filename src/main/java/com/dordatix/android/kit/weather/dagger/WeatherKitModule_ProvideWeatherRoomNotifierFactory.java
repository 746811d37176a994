/*
 * Supplies a WeatherRoomNotifier from the static WeatherKitModule.createWeatherRoomNotifier method
 * inside a null check. The result is one of the four inputs that the homes notifier factory in
 * this package consumes.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideWeatherRoomNotifierFactory
    implements Factory<WeatherRoomNotifier> {

  private final WeatherKitModule module;

  private WeatherKitModule_ProvideWeatherRoomNotifierFactory(WeatherKitModule module) {
    this.module = module;
  }

  public static WeatherKitModule_ProvideWeatherRoomNotifierFactory create(WeatherKitModule module) {
    return new WeatherKitModule_ProvideWeatherRoomNotifierFactory(module);
  }

  @Override
  public final WeatherRoomNotifier get() {
    // This factory keeps no instance, so each get() calls the module method again, and a null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherRoomNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
