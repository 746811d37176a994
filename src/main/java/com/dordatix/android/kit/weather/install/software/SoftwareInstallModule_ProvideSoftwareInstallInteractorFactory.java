/*
 * Dagger factory that supplies the software install interactor. It keeps one Provider per
 * dependency, and each get call resolves all six and hands them to provideInteractor.
 * provideInteractor delegates to SoftwareInstallModule.createInteractor and rejects a null result
 * through Preconditions.checkNotNull. create is a static shortcut for the constructor, and
 * provideInteractor can be called directly when the dependencies are already at hand.
 */
package com.dordatix.android.kit.weather.install.software;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory implements Factory<SoftwareInstallContract.Interactor> {
  /**
   * The six provider fields are kept in the same order as createInteractor's parameters, and get
   * relies on that order.
   */
  private final Provider<GlobalDispatcher> dispatcherProvider;

  private final Provider<SoftwareInstallWorkflowFactory> workflowFactoryProvider;

  private final Provider<DefaultNameManager> nameManagerProvider;

  private final Provider<DeviceClient> deviceClientProvider;

  private final Provider<WeatherKitTracker> trackerProvider;

  private final Provider<WeatherHomesNotifier> homesNotifierProvider;

  public SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory(
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<SoftwareInstallWorkflowFactory> workflowFactoryProvider,
      Provider<DefaultNameManager> nameManagerProvider,
      Provider<DeviceClient> deviceClientProvider,
      Provider<WeatherKitTracker> trackerProvider,
      Provider<WeatherHomesNotifier> homesNotifierProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.workflowFactoryProvider = workflowFactoryProvider;
    this.nameManagerProvider = nameManagerProvider;
    this.deviceClientProvider = deviceClientProvider;
    this.trackerProvider = trackerProvider;
    this.homesNotifierProvider = homesNotifierProvider;
  }

  public static SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory create(
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<SoftwareInstallWorkflowFactory> workflowFactoryProvider,
      Provider<DefaultNameManager> nameManagerProvider,
      Provider<DeviceClient> deviceClientProvider,
      Provider<WeatherKitTracker> trackerProvider,
      Provider<WeatherHomesNotifier> homesNotifierProvider) {
    return new SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory(dispatcherProvider, workflowFactoryProvider,
        nameManagerProvider, deviceClientProvider, trackerProvider, homesNotifierProvider);
  }

    public static SoftwareInstallContract.Interactor provideInteractor(
        GlobalDispatcher dispatcher,
        SoftwareInstallWorkflowFactory workflowFactory,
        DefaultNameManager nameManager,
        DeviceClient deviceClient,
        WeatherKitTracker weatherKitTracker,
        WeatherHomesNotifier weatherHomesNotifier) {
    // checkNotNull throws a NullPointerException with this message if createInteractor ever
    // returns null.
    return Preconditions.checkNotNull(
        SoftwareInstallModule.createInteractor(
            dispatcher,
            workflowFactory,
            nameManager,
            deviceClient,
            weatherKitTracker,
            weatherHomesNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SoftwareInstallContract.Interactor get() {
    // Providers are resolved left to right on every call, and createInteractor builds a new object
    // each time, so repeated get calls give distinct interactors unless a caller scopes them.
    return provideInteractor(
        dispatcherProvider.get(),
        workflowFactoryProvider.get(),
        nameManagerProvider.get(),
        deviceClientProvider.get(),
        trackerProvider.get(),
            homesNotifierProvider.get());
  }
}
