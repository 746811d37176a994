/*
 * Supplies a WeatherKitTracker from the static WeatherKitModule.createWeatherKitTracker method,
 * which takes no arguments, wrapped in a null check.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideWeatherTrackerFactory
    implements Factory<WeatherKitTracker> {

  private final WeatherKitModule module;

  private WeatherKitModule_ProvideWeatherTrackerFactory(WeatherKitModule module) {
    this.module = module;
  }

  public static WeatherKitModule_ProvideWeatherTrackerFactory create(WeatherKitModule module) {
    return new WeatherKitModule_ProvideWeatherTrackerFactory(module);
  }

  @Override
  public final WeatherKitTracker get() {
    // This factory keeps no instance, so each get() reaches the module method again, and a null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherKitTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
