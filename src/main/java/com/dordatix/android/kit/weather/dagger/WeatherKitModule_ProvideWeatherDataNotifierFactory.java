/*
 * Supplies a WeatherDataNotifier assembled from a WeatherHomesNotifier and a WeatherUserNotifier.
 * The factory is built once through create with the module and both providers. Each get() then
 * pulls one value from each provider and hands both to the static module method, rejecting a null
 * result with a NullPointerException.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherDataNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherUserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideWeatherDataNotifierFactory
    implements Factory<WeatherDataNotifier> {

  private final WeatherKitModule module;

  private final Provider<WeatherHomesNotifier> weatherHomesNotifierProvider;

  private final Provider<WeatherUserNotifier> weatherUserNotifierProvider;

  private WeatherKitModule_ProvideWeatherDataNotifierFactory(
      WeatherKitModule module,
      Provider<WeatherHomesNotifier> weatherHomesNotifierProvider,
      Provider<WeatherUserNotifier> weatherUserNotifierProvider) {
    this.module = module;
    this.weatherHomesNotifierProvider = weatherHomesNotifierProvider;
    this.weatherUserNotifierProvider = weatherUserNotifierProvider;
  }

  /**
   * The only way to build this factory, since the constructor is private; the providers are stored
   * without being called.
   */
  public static WeatherKitModule_ProvideWeatherDataNotifierFactory create(
      WeatherKitModule module,
      Provider<WeatherHomesNotifier> weatherHomesNotifierProvider,
      Provider<WeatherUserNotifier> weatherUserNotifierProvider) {
    return new WeatherKitModule_ProvideWeatherDataNotifierFactory(
        module,
        weatherHomesNotifierProvider,
        weatherUserNotifierProvider);
  }

  @Override
  public final WeatherDataNotifier get() {
    // The homes notifier is requested before the user notifier, which matches the module method's
    // parameter order; both are resolved again on every call.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherDataNotifier(
            weatherHomesNotifierProvider.get(),
            weatherUserNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
