/*
 * Supplies a HardwareInstallWorkflowFactory by taking a Context, a HomeNotifier and a
 * WeatherLegacyApi from their providers and passing them to the static WeatherKitModule method. A
 * null result is rejected with a NullPointerException that carries the message below.
 */
package com.dordatix.android.kit.weather.dagger;

import android.content.Context;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideHardwareInstallWorkflowFactoryFactory
    implements Factory<HardwareInstallWorkflowFactory> {

  private Provider<Context> contextProvider;

  private Provider<HomeNotifier> homeNotifierProvider;

  private Provider<WeatherLegacyApi> weatherLegacyApiProvider;

  /**
   * Static entry point that needs no factory instance; the three arguments go to the module method
   * in the order they are declared.
   */
  public static HardwareInstallWorkflowFactory createHardwareInstallWorkflowFactory(
      Context context, HomeNotifier homeNotifier, WeatherLegacyApi weatherLegacyApi) {
    return Preconditions.checkNotNull(
        WeatherKitModule.createHardwareInstallWorkflowFactory(
            context,
            homeNotifier,
            weatherLegacyApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final HardwareInstallWorkflowFactory get() {
    // Every call asks each provider again, so this factory keeps no instance of its own.
    return createHardwareInstallWorkflowFactory(
        contextProvider.get(),
        homeNotifierProvider.get(),
        weatherLegacyApiProvider.get());
  }
}
