/*
 * Drives Bluetooth device discovery and client connection as a state machine over an immutable
 * BluetoothFsmModel. requestScan and connectDevice enqueue action objects, and handleAction
 * dispatches each one by its type to the Bluetooth controller. Controller callbacks feed results
 * back. addDevice and clearDevices maintain a device map, onScanFinished merges that map with the
 * scan result into the model and enters eSearching, and the connect callbacks either record the
 * connected device with its streams or report failure. Each model change builds a new instance
 * through toBuilder.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.fsm;

import android.bluetooth.BluetoothDevice;
import autovalue.shaded.com.google.common.common.collect.ImmutableList;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install.install.bluetooth.helper.BTCtrlTimer;
import com.dordatix.libraries.base_install.install.bluetooth.helper.TimerCtrlBase;
import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.base_install.install.bluetooth.types.BluetoothListener;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.action.BTBaseAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.action.ConnectBTAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.action.GetScanAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.model.BluetoothFsmModel;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.BTConnectedAsClientdDevice;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.EBluetoothFsmState;
import com.dordatix.libraries.module_install.v2.install.generic.fsm.InstallFSMBaseImpl;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.library.utils.log.log.log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InstallBTFsmImpl extends InstallFSMBaseImpl implements DordatixBluetoothCtrl.ConnectToDeviceListener, BluetoothListener, TimerCtrlBase.TimerCtrlListener {

    @Override
    public final void handleAction(Object action) {
        // Any action that is not a BTBaseAction throws ClassCastException here; a BTBaseAction of
        // another subtype matches neither branch and does nothing.
        final BTBaseAction action2 = (BTBaseAction)action;


        StringBuilder loggerBuilder = new StringBuilder();
        loggerBuilder.append("action:");
        loggerBuilder.append(action);

        if (action2 instanceof GetScanAction) {
            // The timer id is the enum ordinal, so onTimerEnd and onTimerTick can map it back with
            // values()[i]; the duration comes from the enum's seconds value.
            timer.startTimer(BTCtrlTimer.ETimerType.eScanTimer.ordinal(), BTCtrlTimer.ETimerType.eScanTimer.seconds, this);
            // The configured ids are handed to the controller before the scan starts.
            bluetoothCtrl.setIds(configuration.getIds());
            bluetoothCtrl.startScan();
        } else if (action2 instanceof ConnectBTAction) {
            ConnectBTAction connectKTAction = (ConnectBTAction)action2;
            // Connects with the configuration's first id and the action's MAC address, registering
            // this object as the ConnectToDeviceListener.
            bluetoothCtrl.connectToDevice(configuration.getFirstId(), connectKTAction.macAddress, this);
        }
    }


    public DordatixBluetoothCtrl bluetoothCtrl;
    InstallConfiguration configuration;

    public InstallBTFsmImpl(DordatixBluetoothCtrl bluetoothCtrl, InstallConfiguration configuration) {
        // Starts in eNotInitialized with the builder's default model: an empty device list and a
        // connected-device wrapper whose device and streams are all null.
        super(EBluetoothFsmState.eNotInitialized, BluetoothFsmModel.builder().build());
        this.bluetoothCtrl = bluetoothCtrl;
        this.configuration = configuration;
        timer = new BTCtrlTimer();
    }

    // actions
    public final void requestScan() {
        this.enqueue(new GetScanAction());
    }

    public final void connectDevice(String macAddress) {
        this.enqueue(new ConnectBTAction(macAddress));
    }

    // BluetoothListener

    HashMap<String, BTDevice> devices = new HashMap<>();

    @Override
    public final void onStateChanged() {
        // Any controller state change puts the machine into eIdle, whatever the current state.
        setState(EBluetoothFsmState.eIdle);
    }

    @Override
    public final void clearDevices() {
        devices.clear();
    }

    @Override
    public final void addDevice(BTDevice device) {
        // Keyed by address, so a device reported twice replaces the earlier entry.
        devices.put(device.address, device);
    }

    @Override
    public final void onScanFinished(HashMap<String, BTDevice> hashMap) {
        // Cancels the scan timer started in handleAction, using the same ordinal id.
        timer.timersPool.cancel(BTCtrlTimer.ETimerType.eScanTimer.ordinal());

        // devices with bond state BOND_NONE first, then the other known devices, then the scanned ones
        List<BTDevice> snapshotsList = new LinkedList<BTDevice>();
        // Three passes build the list: BOND_NONE devices from the map, then the remaining map
        // devices, then scan-result devices the list does not already contain. HashMap order is
        // unspecified within each group. Example: map {A: BOND_NONE, B: bonded} and scan result
        // {B, C} give [A, B, C] when the scan's B equals the map's B; otherwise B appears twice.
        for (Map.Entry<String, BTDevice> entry : devices.entrySet()) {
            int n = devices.get(entry.getKey()).bondState;
            if (n == BluetoothDevice.BOND_NONE) {
                snapshotsList.add(entry.getValue());
            }
        }

        if (ReleaseFlags.DEBUG) {
            int size = snapshotsList.size();
        }

        for (Map.Entry<String, BTDevice> entry : devices.entrySet()) {
            int n = devices.get(entry.getKey()).bondState;
            if (n != BluetoothDevice.BOND_NONE) {
                snapshotsList.add(entry.getValue());
            }
        }

        for (Map.Entry<String, BTDevice> entry : hashMap.entrySet()) {
            if (! snapshotsList.contains(entry.getValue()))
                snapshotsList.add(entry.getValue());
        }


        // The ordered list is copied into an ImmutableList and the model is rebuilt, keeping its
        // connected-device entry.
        model = ((BluetoothFsmModel) model).toBuilder().setDevices(ImmutableList.copyOf(snapshotsList)).build();
        new StringBuilder().append("all devices.num:").append(snapshotsList.size()).
                append("  immutable list size:").append(((BluetoothFsmModel) model).getDevices().size()).
                append(" size:").append(ImmutableList.copyOf(snapshotsList).size());

        changeState(EBluetoothFsmState.eSearching);
    }

    @Override
    public final void onScanTimeout() {}

    @Override
    public final void onConnectTimeout() {}

    @Override
    public final void onConnectSuccess() {

    }

    @Override
    public final void onDisconnected() {
        log.getInstance().debug();
    }

    @Override
    public final void onConnectionLost() {
        log.getInstance().debug();
    }

    @Override
    public final void onReleased() {
        log.getInstance().debug();
    }

    // connect as client listener
    @Override
    public final void onConnectAsClientFailed(String peerAddress) {
        // The peer address is not recorded; only the state changes.
        changeState(EBluetoothFsmState.eConnectAsClientFailed);
    }

    @Override
    public final void onConnectAsClientSucceeded(String peerAddress, InputStream inputStream2, OutputStream outputStream2) {
        // Looks up the peer among the devices stored by the last onScanFinished; the first address
        // match is saved with the streams. With no match the model keeps its previous connected
        // device, but the state still becomes eConnectAsClientSuccess.
        Iterator iterator = ((BluetoothFsmModel) model).getDevices().iterator();
        while (iterator.hasNext()) {
            BTDevice device = (BTDevice) iterator.next();

            if (device.address.equals(peerAddress)) {
                BluetoothFsmModel newFsmModel = ((BluetoothFsmModel)model).toBuilder().setConnectedAsClientdDevice(new BTConnectedAsClientdDevice(device, inputStream2, outputStream2)).build();
                model = newFsmModel;
                break;
            }
        }
        changeState(EBluetoothFsmState.eConnectAsClientSuccess);
    }


    // BluetoothTimers
    BTCtrlTimer timer;

    @Override
    public final void onTimerEnd(int i) {
        // values()[i] relies on i being an ordinal, as passed in handleAction; any other index
        // throws ArrayIndexOutOfBoundsException.
        BTCtrlTimer.ETimerType ttype = BTCtrlTimer.ETimerType.values()[i];

        StringBuilder log = new StringBuilder();
        log.append("ttype:");
        log.append(ttype);

        switch (ttype) {
            case eScanTimer:
                break;

            case eConnectTimer:
                break;
        }

    }

    @Override
    public final void onTimerTick(int i, int j, int k) {
        // Maps the type the same way as onTimerEnd; j and k are logged as the current and last
        // tick in seconds.
        BTCtrlTimer.ETimerType ttype = BTCtrlTimer.ETimerType.values()[i];
        StringBuilder log = new StringBuilder();
        log.append("ttype:");
        log.append(ttype);
        log.append(" currTickInSec:");
        log.append(j);
        log.append(" lastTickInSec:");
        log.append(k);

        switch (ttype) {
            case eScanTimer:
                break;

            case eConnectTimer:
                break;
        }

    }

}
