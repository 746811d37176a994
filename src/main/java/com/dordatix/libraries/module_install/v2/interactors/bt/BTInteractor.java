/*
 * Contract for a Bluetooth install step. The caller starts a search or retries, and learns through
 * the listener when a search starts, a device connects, or no candidate devices remain.
 */
package com.dordatix.libraries.module_install.v2.interactors.bt;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.BTConnectedAsClientdDevice;

public interface BTInteractor extends BaseInteractor<BTInteractor.BTInteractorListener> {
    void startSearch();

    void retryConnection();

    public interface BTInteractorListener extends BasePresenter {
        void onSearchStarted();

        void onDeviceConnected(BTConnectedAsClientdDevice btConnectedAsClientdDevice);

        void onNoDevicesLeft();
    }
}
