/*
 * Supplies a WeatherHomesNotifier built from four other notifiers: rooms, products, a single room
 * and a single product. create stores the module and the four providers, and get() asks each
 * provider for a value and forwards all four to the static WeatherKitModule method. The room and
 * product notifier factories in this package take no inputs, so this notifier sits one level above
 * them. WeatherDataNotifier in turn takes this notifier as an input.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.ProductNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.ProductsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideWeatherHomesNotifierFactory
    implements Factory<WeatherHomesNotifier> {

  private final WeatherKitModule module;

  private final Provider<WeatherRoomsNotifier> weatherRoomsNotifierProvider;

  private final Provider<ProductsNotifier> productsNotifierProvider;

  private final Provider<WeatherRoomNotifier> weatherRoomNotifierProvider;

  private final Provider<ProductNotifier> productNotifierProvider;

  private WeatherKitModule_ProvideWeatherHomesNotifierFactory(
      WeatherKitModule module,
      Provider<WeatherRoomsNotifier> weatherRoomsNotifierProvider,
      Provider<ProductsNotifier> productsNotifierProvider,
      Provider<WeatherRoomNotifier> weatherRoomNotifierProvider,
      Provider<ProductNotifier> productNotifierProvider) {
    this.module = module;
    this.weatherRoomsNotifierProvider = weatherRoomsNotifierProvider;
    this.productsNotifierProvider = productsNotifierProvider;
    this.weatherRoomNotifierProvider = weatherRoomNotifierProvider;
    this.productNotifierProvider = productNotifierProvider;
  }

  /**
   * The providers are stored and not called, so building the factory does not yet create any
   * notifier.
   */
  public static WeatherKitModule_ProvideWeatherHomesNotifierFactory create(
      WeatherKitModule module,
      Provider<WeatherRoomsNotifier> weatherRoomsNotifierProvider,
      Provider<ProductsNotifier> productsNotifierProvider,
      Provider<WeatherRoomNotifier> weatherRoomNotifierProvider,
      Provider<ProductNotifier> productNotifierProvider) {
    return new WeatherKitModule_ProvideWeatherHomesNotifierFactory(
        module,
        weatherRoomsNotifierProvider,
        productsNotifierProvider,
        weatherRoomNotifierProvider,
        productNotifierProvider);
  }

  @Override
  public final WeatherHomesNotifier get() {
    // The providers are called in the order rooms, products, room, product, matching the module
    // method's parameters. A null from the module becomes a NullPointerException carrying the
    // message below, instead of reaching WeatherDataNotifier.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherHomesNotifier(
            weatherRoomsNotifierProvider.get(),
            productsNotifierProvider.get(),
            weatherRoomNotifierProvider.get(),
            productNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
