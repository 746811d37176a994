/*
 * Declares the Wi-Fi contract: scanning for nearby devices and connecting to a named network with
 * a password. Results go to a listener that receives the device list, the connected spot or an
 * error.
 */
package com.dordatix.libraries.module_install.v2.interactors.wifi;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.ConnectionSpot;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDevices;

public interface WifiInteractor extends BaseInteractor<WifiInteractor.WifiInteractorListener> {

    void              getDeviceList();
    void              connectToSpot(String ssid, String password);

    interface WifiInteractorListener extends BasePresenter {
        void onDevicesListed(WifiDevices  devices);
        void onConnected(ConnectionSpot       spot);
        /**
         * Errors arrive as java.lang.Error objects passed as values, not as thrown exceptions.
         */
        void onError(Error                    error);
    }

}
