/*
 * Holds the provider logic for the hardware installation interactor. provideInteractor passes its
 * eight dependencies unchanged and in order to HardwareInstallInteractorImpl, whose constructor is
 * package-private, so code outside this package builds the interactor only through this method.
 */
package com.dordatix.android.kit.weather.install.hardware;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;

public class HardwareInstallModule {

    /**
     * Returns a new interactor on every call and caches none, so each caller gets its own listener
     * list, context and startTime.
     */
    static HardwareInstallContract.Interactor provideInteractor(GlobalDispatcher globalDispatcher,
                                                                HardwareInstallWorkflowFactory workflowFactory,
                                                                ObvezaManager obvezaManager,
                                                                LogOutManager logOutManager,
                                                                DeviceClient deviceClient,
                                                                ObvezaKit obvezaKit,
                                                                WeatherLegacyApi legacyApi,
                                                                WeatherKitTracker tracker) {
        return new HardwareInstallInteractorImpl(globalDispatcher,
                workflowFactory,
                obvezaManager,
                logOutManager,
                deviceClient, obvezaKit, legacyApi,
                tracker);
    }
}
