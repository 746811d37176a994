/*
 * Holds the typed parameter keys that request-install blocks use to share values. Each constant
 * pairs a string key with the type of value stored under it. The first four use AnyParameter with
 * a false flag, while the rest pass only a key, either as AnyParameter or as InstallParameter.
 */
package com.dordatix.installer.request.android.parameters;

import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.base.InstallParameter;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

public final class RequestParameters {

    /**
     * Read by SetSelectedHome to dispatch the SelectHomeAction.
     */
    public static final BlockParameter<SimpleDispatcher> globalDispatcher = new AnyParameter<>(
        "Request_GlobalDispatcher", false
    );

    public static final BlockParameter<HomeNotifier> homeNotifier = new AnyParameter<>(
        "Request_HomeNotifier", false
    );

    public static final BlockParameter<TimeServer> timeServer = new AnyParameter<>(
        "Request_TimeServer", false
    );

    /**
     * Read by DeviceBackendReset to request the device self-reset.
     */
    public static final BlockParameter<DeviceClient> deviceClientApi = new AnyParameter<>(
        "Request_DeviceClientApi", false
    );

    public static final BlockParameter<String> deviceApiToken = new AnyParameter<>(
        "Request_DeviceApiToken"
    );

    public static final BlockParameter<String> firmwareUrl = new AnyParameter<>(
            "DordatixDeviceFirmwareURL"
    );

    /**
     * Written by GetHomeOfDevice when the device's home is found, and read by IsDefaultHome,
     * IsSingleHome and SetSelectedHome.
     */
    public static final BlockParameter<String> currentHomeId = new InstallParameter<>(
        "DeviceCurrentHomeId"
    );

    public static final BlockParameter<Object> homeInfo = new InstallParameter<>(
            "Obveza_HomeInfo"
    );

    public static final BlockParameter<String> deviceIdToRemove = new InstallParameter<>(
            "deviceIdToRemove"
    );

    public static final BlockParameter<String> homeIdToRemoveDeviceFrom = new InstallParameter<>(
            "homeIdToRemoveDeviceFrom"
    );
}
