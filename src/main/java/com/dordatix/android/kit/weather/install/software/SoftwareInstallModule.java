/*
 * Builds the interactor for the injection factory by passing its six dependencies straight to the
 * SoftwareInstallInteractorImpl constructor. That constructor is package-private, so this module
 * has to stay in the same package.
 */
package com.dordatix.android.kit.weather.install.software;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;

public class SoftwareInstallModule {

    static SoftwareInstallContract.Interactor createInteractor(
            GlobalDispatcher dispatcher,
            SoftwareInstallWorkflowFactory workflowFactory,
            DefaultNameManager nameManager,
            DeviceClient deviceClient,
            WeatherKitTracker weatherKitTracker,
            WeatherHomesNotifier weatherHomesNotifier) {
        // Each call returns a new interactor instance.
        return new SoftwareInstallInteractorImpl(dispatcher, workflowFactory, nameManager, deviceClient, weatherKitTracker, weatherHomesNotifier);
    }

}
