package com.dordatix.android.kit.weather.install.software;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the interactor from six providers.
 */
public final class SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory implements Factory<SoftwareInstallContract.Interactor> {
  private Provider<GlobalDispatcher> dispatcherProvider;

  private Provider<SoftwareInstallWorkflowFactory> workflowFactoryProvider;

  private Provider<DefaultNameManager> nameManagerProvider;

  private Provider<DeviceClient> deviceClientProvider;

  private Provider<WeatherKitTracker> trackerProvider;

  private Provider<WeatherHomesNotifier> homesNotifierProvider;


    /**
     * checkNotNull throws NullPointerException with the given message if createInteractor returns
     * null.
     */
    public static SoftwareInstallContract.Interactor provideInteractor(
        GlobalDispatcher dispatcher,
        SoftwareInstallWorkflowFactory workflowFactory,
        DefaultNameManager nameManager,
        DeviceClient deviceClient,
        WeatherKitTracker weatherKitTracker,
        WeatherHomesNotifier weatherHomesNotifier) {
    return Preconditions.checkNotNull(
        SoftwareInstallModule.createInteractor(
            dispatcher,
            workflowFactory,
            nameManager,
            deviceClient,
            weatherKitTracker,
            weatherHomesNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Reads every provider on each call, so each call builds a new interactor instance.
   */
  @Override
  public SoftwareInstallContract.Interactor get() {
    return provideInteractor(
        dispatcherProvider.get(),
        workflowFactoryProvider.get(),
        nameManagerProvider.get(),
        deviceClientProvider.get(),
        trackerProvider.get(),
            homesNotifierProvider.get());
  }
}
