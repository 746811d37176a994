/*
 * Supplies a ProductNotifier from the static WeatherKitModule.createProductNotifier method inside
 * a null check. The result is one of the four inputs that the homes notifier factory in this
 * package consumes.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.netflux.notifiers.ProductNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideProductNotifierFactory
    implements Factory<ProductNotifier> {

  private final WeatherKitModule module;

  private WeatherKitModule_ProvideProductNotifierFactory(WeatherKitModule module) {
    this.module = module;
  }

  public static WeatherKitModule_ProvideProductNotifierFactory create(WeatherKitModule module) {
    return new WeatherKitModule_ProvideProductNotifierFactory(module);
  }

  @Override
  public final ProductNotifier get() {
    // This factory keeps no instance, so each get() reaches the module method again, and a null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(
        WeatherKitModule.createProductNotifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
