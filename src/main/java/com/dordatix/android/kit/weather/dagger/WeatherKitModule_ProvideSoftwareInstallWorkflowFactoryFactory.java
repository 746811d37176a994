/*
 * Supplies a SoftwareInstallWorkflowFactory built from the HomeNotifier that its provider yields.
 * The notifier is passed to the static module method, and a null result is refused with a
 * NullPointerException.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallWorkflowFactory;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory
    implements Factory<SoftwareInstallWorkflowFactory> {

  private Provider<HomeNotifier> homeNotifierProvider;

  public WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory(
      Provider<HomeNotifier> homeNotifierProvider) {
    this.homeNotifierProvider = homeNotifierProvider;
  }

  /**
   * Does the same as the public constructor: both only keep the provider for later get() calls.
   */
  public static WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory create(
      Provider<HomeNotifier> homeNotifierProvider) {
    return new WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory(homeNotifierProvider);
  }

  public static SoftwareInstallWorkflowFactory createSoftwareInstallWorkflowFactory(
      HomeNotifier homeNotifier) {
    return Preconditions.checkNotNull(
        WeatherKitModule.createSoftwareInstallWorkflowFactory(homeNotifier),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final SoftwareInstallWorkflowFactory get() {
    // The HomeNotifier is fetched on each get() rather than at construction, so the provider is
    // not resolved until a workflow factory is requested.
    return createSoftwareInstallWorkflowFactory(homeNotifierProvider.get());
  }
}
