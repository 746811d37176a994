/*
 * Builds the add-product interactor for Dagger. It holds one provider per dependency, and on each
 * get() it asks every provider for a value, passes the values in constructor order to
 * AddProductModule.createInteractor and rejects a null result. create() and the constructor are
 * two ways to build the same factory, and the static provide method does the same work when the
 * values are already at hand.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 添加气象站添加流程界面创建Factory
 */
public final class AddProductModule_ProvideAddProductInteractorFactory implements Factory<AddProductContract.Interactor> {
  /**
   * Providers are queried only in get(), so dependencies are resolved on each call rather than
   * when the factory is built.
   */
  private Provider<GlobalDispatcher> dispatcherProvider;
  private Provider<AddProductWorkflowFactory> workflowFactoryProvider;
  private Provider<HardwareInstallWorkflowFactory> hardwareWorkflowFactoryProvider;
  private Provider<DefaultNameManager> nameManagerProvider;
  private Provider<ObvezaManager> obvezaManagerProvider;
  private Provider<DeviceClient> deviceClientProvider;
  private Provider<ObvezaKit> obvezaKitProvider;
  private Provider<WeatherKitTracker> trackerProvider;

  public AddProductModule_ProvideAddProductInteractorFactory(
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<AddProductWorkflowFactory> workflowFactoryProvider,
      Provider<HardwareInstallWorkflowFactory> hardwareWorkflowFactoryProvider,
      Provider<DefaultNameManager> nameManagerProvider,
      Provider<ObvezaManager> obvezaManagerProvider,
      Provider<DeviceClient> deviceClientProvider,
      Provider<ObvezaKit> obvezaKitProvider,
      Provider<WeatherKitTracker> trackerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.workflowFactoryProvider = workflowFactoryProvider;
    this.hardwareWorkflowFactoryProvider = hardwareWorkflowFactoryProvider;
    this.nameManagerProvider = nameManagerProvider;
    this.obvezaManagerProvider = obvezaManagerProvider;
    this.deviceClientProvider = deviceClientProvider;
    this.obvezaKitProvider = obvezaKitProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Same as calling the constructor with the same providers.
   */
  public static AddProductModule_ProvideAddProductInteractorFactory create(
      Provider<GlobalDispatcher> dispatcherProvider,
      Provider<AddProductWorkflowFactory> workflowFactoryProvider,
      Provider<HardwareInstallWorkflowFactory> hardwareWorkflowFactoryProvider,
      Provider<DefaultNameManager> nameManagerProvider,
      Provider<ObvezaManager> obvezaManagerProvider,
      Provider<DeviceClient> deviceClientProvider,
      Provider<ObvezaKit> obvezaKitProvider,
      Provider<WeatherKitTracker> trackerProvider) {
    return new AddProductModule_ProvideAddProductInteractorFactory(dispatcherProvider, workflowFactoryProvider,
        hardwareWorkflowFactoryProvider, nameManagerProvider, obvezaManagerProvider, deviceClientProvider,
        obvezaKitProvider, trackerProvider);
  }

  /**
   * Static, so it can be used without a factory instance.
   */
  public static AddProductContract.Interactor provideAddProductInteractor(
      GlobalDispatcher dispatcher,
      AddProductWorkflowFactory workflowFactory,
      HardwareInstallWorkflowFactory hardwareWorkflowFactory,
      DefaultNameManager nameManager,
      ObvezaManager obvezaManager,
      DeviceClient deviceClient,
      ObvezaKit obvezaKit,
      WeatherKitTracker tracker) {
    // Preconditions.checkNotNull throws NullPointerException with this message if createInteractor
    // returns null; createInteractor as shown returns a new object.
    return Preconditions.checkNotNull(
        AddProductModule.createInteractor(dispatcher, workflowFactory, hardwareWorkflowFactory, nameManager, obvezaManager, deviceClient, obvezaKit, tracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final AddProductContract.Interactor get() {
    // Each call builds a new interactor with its own listener list, so two get() calls do not
    // share listeners or later contexts.
    return provideAddProductInteractor(dispatcherProvider.get(), workflowFactoryProvider.get(), hardwareWorkflowFactoryProvider.get(),
            nameManagerProvider.get(), obvezaManagerProvider.get(), deviceClientProvider.get(), obvezaKitProvider.get(), trackerProvider.get());
  }
}
