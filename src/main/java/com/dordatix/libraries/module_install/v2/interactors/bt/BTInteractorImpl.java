/*
 * Turns Bluetooth state machine notifications into presenter callbacks and tries found devices one
 * by one until one connects. A search fills a device queue from the model. Each failed connection
 * pops the next address, and an empty queue ends in onNoDevicesLeft.
 */
package com.dordatix.libraries.module_install.v2.interactors.bt;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.fsm.InstallBTFsmImpl;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.model.BluetoothFsmModel;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.EBluetoothFsmState;
import com.dordatix.libraries.module_install.v2.install.generic.fsm.InstallFSMBaseImpl;

import java.util.LinkedList;
import java.util.Queue;

public class BTInteractorImpl implements InstallFSMBaseImpl.UpdateFsmStateInstanceListener, BTInteractor {

    @Override
    public final void onStateUpdated(final Object i, final Object model) {

        EBluetoothFsmState eBluetoothFsmState = (EBluetoothFsmState) i;
        BluetoothFsmModel bluetoothFsmModel = (BluetoothFsmModel) model;

        new StringBuilder("eBluetoothFsmState:").append(eBluetoothFsmState);

        switch (eBluetoothFsmState) {
            case eSearching:
                // Copies the model's list, so later connection attempts use up this snapshot and
                // leave the model's list as it is.
                devices = new LinkedList<>(bluetoothFsmModel.getDevices());
                listener.onSearchStarted();
                break;
            case eConnectAsClientSuccess:
                listener.onDeviceConnected(bluetoothFsmModel.getConnectedAsClientdDevice());
                break;
            case eConnectAsClientFailed:
                connectNextDevice();
                break;
        }
    }

    BTInteractorListener listener;
    InstallBTFsmImpl fsm;
    Queue<BTDevice> devices;

    public BTInteractorImpl(InstallBTFsmImpl fsm) {
        this.fsm = fsm;

        // Registering before changeState means this object gets the eIdle notice below. The switch
        // has no eIdle case, so the listener, not yet set, is not used.
        fsm.addListener(this);
        fsm.bluetoothCtrl.setListener(fsm);
        fsm.bluetoothCtrl.start();

        fsm.changeState(EBluetoothFsmState.eIdle);
    }

    @Override
    public final void startSearch() {
        this.fsm.requestScan();
    }

    @Override
    public final void retryConnection() {
        // Goes on with the devices still queued rather than starting the list again.
        connectNextDevice();
    }

    /**
     * Example: with devices A and B queued, a failure on A connects B. A failure on B then finds
     * the queue empty and calls onNoDevicesLeft. devices is only filled on eSearching, so this
     * needs a search to have been reported first.
     */
    private void connectNextDevice() {

        BTDevice device = devices.poll();

        new StringBuilder("id:").append(device != null ? device.address : null);

        if (device == null) {
            listener.onNoDevicesLeft();
        } else {
            fsm.connectDevice(device.address);
        }
    }

    @Override
    public final void release() {

    }

    @Override
    public final void setPresenter(BasePresenter<BTInteractorListener> presenter) {
        this.listener = (BTInteractorListener) presenter;
    }

    @Override
    public final void detach() {

        fsm.removeListener(this);
    }
}
