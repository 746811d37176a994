/*
 * Holds the single factory method that the generated Dagger factory calls to build the add-product
 * interactor.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;

/**
 * 类仅仅用来创建{@link AddProductInteractorImpl}
 */
public class AddProductModule {

    /**
     * Static and package-private. It passes every argument, in the same order, to the
     * package-private AddProductInteractorImpl constructor and returns a new instance on each
     * call.
     */
    static AddProductContract.Interactor createInteractor(GlobalDispatcher dispatcher, AddProductWorkflowFactory workflowFactory,
                                                                 HardwareInstallWorkflowFactory hardwareWorkflowFactory, DefaultNameManager nameManager,
                                                                 ObvezaManager obvezaManager, DeviceClient deviceClient,
                                                                 ObvezaKit obvezaKit, WeatherKitTracker tracker) {
        return new AddProductInteractorImpl(dispatcher, workflowFactory, hardwareWorkflowFactory, nameManager, obvezaManager, deviceClient, obvezaKit, tracker);
    }
}
