/*
 * Supplies a WeatherLegacyUrlBuilder from the App that its provider yields. get() passes that App
 * to the static module method and throws a NullPointerException if the result is null.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.WeatherLegacyUrlBuilder;
import com.dordatix.base.kit.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory
    implements Factory<WeatherLegacyUrlBuilder> {

  private final WeatherKitModule module;

  /**
   * The provider is typed with a wildcard App, so an App of any type argument can be supplied.
   */
  private final Provider<App<?>> appProvider;

  private WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory(WeatherKitModule module,
      Provider<App<?>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory create(
      WeatherKitModule module, Provider<App<?>> appProvider) {
    return new WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory(module, appProvider);
  }

  @Override
  public final WeatherLegacyUrlBuilder get() {
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherLegacyUrlBuilder(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
