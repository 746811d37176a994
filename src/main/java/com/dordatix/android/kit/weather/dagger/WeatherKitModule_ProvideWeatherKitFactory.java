/*
 * Supplies the WeatherKit itself from an Android Context and the WeatherDataNotifier, which is at
 * the top of the notifier chain built by the other factories in this package. create keeps the
 * module and both providers, and get() resolves both providers and passes them to the static
 * module method, rejecting a null result.
 */
package com.dordatix.android.kit.weather.dagger;

import android.content.Context;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherDataNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideWeatherKitFactory implements Factory<WeatherKit> {

  private final WeatherKitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<WeatherDataNotifier> weatherDataNotifierProvider;

  private WeatherKitModule_ProvideWeatherKitFactory(WeatherKitModule module,
      Provider<Context> contextProvider, Provider<WeatherDataNotifier> weatherDataNotifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.weatherDataNotifierProvider = weatherDataNotifierProvider;
  }

  public static WeatherKitModule_ProvideWeatherKitFactory create(WeatherKitModule module,
      Provider<Context> contextProvider, Provider<WeatherDataNotifier> weatherDataNotifierProvider) {
    return new WeatherKitModule_ProvideWeatherKitFactory(
        module,
        contextProvider,
        weatherDataNotifierProvider);
  }

  @Override
  public final WeatherKit get() {
    // The Context is fetched first, then the data notifier; each get() resolves both providers
    // again.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherKit(contextProvider.get(), weatherDataNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
