/*
 * Dagger Factory that builds the hardware installation interactor from eight providers. get takes
 * one value from each provider in constructor order and passes them to the static
 * provideHardwareInstallInteractor. That method calls HardwareInstallModule.provideInteractor and
 * rejects a null result. The static method can also be called directly with values that are
 * already resolved.
 */
package com.dordatix.android.kit.weather.install.hardware;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HardwareInstallModule_ProvideHardwareInstallInteractorFactory
        implements Factory<HardwareInstallContract.Interactor> {

    /**
     * The providers are kept instead of their values, so each get call asks every provider again.
     */
    private Provider<GlobalDispatcher> dispatcherProvider;
    private Provider<HardwareInstallWorkflowFactory> workflowFactoryProvider;
    private Provider<ObvezaManager> obvezaManagerProvider;
    private Provider<LogOutManager> logOutManagerProvider;
    private Provider<DeviceClient> deviceClientProvider;
    private Provider<ObvezaKit> obvezaKitProvider;
    private Provider<WeatherLegacyApi> weatherLegacyApiProvider;
    private Provider<WeatherKitTracker> trackerProvider;

    /**
     * Only stores the providers, and nothing is resolved until get is called.
     */
    public HardwareInstallModule_ProvideHardwareInstallInteractorFactory(Provider<GlobalDispatcher> dispatcherProvider,
                                                                       Provider<HardwareInstallWorkflowFactory> workflowFactoryProvider,
                                                                       Provider<ObvezaManager> obvezaManagerProvider,
                                                                       Provider<LogOutManager> logOutManagerProvider,
                                                                       Provider<DeviceClient> deviceClientProvider,
                                                                       Provider<ObvezaKit> obvezaKitProvider,
                                                                       Provider<WeatherLegacyApi> weatherLegacyApiProvider,
                                                                       Provider<WeatherKitTracker> trackerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.workflowFactoryProvider = workflowFactoryProvider;
        this.obvezaManagerProvider = obvezaManagerProvider;
        this.logOutManagerProvider = logOutManagerProvider;
        this.deviceClientProvider = deviceClientProvider;
        this.obvezaKitProvider = obvezaKitProvider;
        this.weatherLegacyApiProvider = weatherLegacyApiProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Delegates to HardwareInstallModule.provideInteractor with the same arguments in the same
     * order. Preconditions.checkNotNull then throws a NullPointerException with the given message
     * if the module returns null, so callers never receive null.
     */
    public static HardwareInstallContract.Interactor provideHardwareInstallInteractor(GlobalDispatcher dispatcher,
                                                              HardwareInstallWorkflowFactory workflowFactory,
                                                              ObvezaManager obvezaManager,
                                                              LogOutManager logOutManager,
                                                              DeviceClient deviceClient,
                                                              ObvezaKit obvezaKit,
                                                              WeatherLegacyApi weatherLegacyApi,
                                                              WeatherKitTracker tracker) {
        return Preconditions.checkNotNull(HardwareInstallModule.provideInteractor(dispatcher,
                workflowFactory,
                obvezaManager,
                logOutManager,
                deviceClient,
                obvezaKit,
                weatherLegacyApi,
                tracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final HardwareInstallContract.Interactor get() {
        // Each call resolves all eight providers and returns a new interactor, because
        // provideInteractor constructs one every time. Two get calls therefore give two separate
        // interactors, each with its own listener list, context and start time, even when the
        // providers return the same dependencies.
        return provideHardwareInstallInteractor(dispatcherProvider.get(),
                workflowFactoryProvider.get(),
                obvezaManagerProvider.get(),
                logOutManagerProvider.get(),
                deviceClientProvider.get(),
                obvezaKitProvider.get(),
                weatherLegacyApiProvider.get(),
                trackerProvider.get());
    }
}
