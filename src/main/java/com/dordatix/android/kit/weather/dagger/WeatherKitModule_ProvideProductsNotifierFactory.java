/*
 * Supplies a ProductsNotifier from the static WeatherKitModule.createProductsNotifier method
 * inside a null check. The result is one of the four inputs that the homes notifier factory in
 * this package consumes.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.ProductsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideProductsNotifierFactory
    implements Factory<ProductsNotifier> {

  private final WeatherKitModule module;

  private WeatherKitModule_ProvideProductsNotifierFactory(WeatherKitModule module) {
    this.module = module;
  }

  public static WeatherKitModule_ProvideProductsNotifierFactory create(WeatherKitModule module) {
    return new WeatherKitModule_ProvideProductsNotifierFactory(module);
  }

  @Override
  public final ProductsNotifier get() {
    // This factory keeps no instance, so each get() reaches the module method again, and a null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        WeatherKitModule.createProductsNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
