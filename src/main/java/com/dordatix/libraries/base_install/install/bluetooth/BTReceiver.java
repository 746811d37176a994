package com.dordatix.libraries.base_install.install.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.library.utils.log.log.log;

/**
 * Turns Bluetooth adapter and device broadcasts into calls on listener. Every call is skipped
 * while listener is null.
 */
public class BTReceiver extends BroadcastReceiver {

    private EDiscoverState discoverState;
    BTReceiverListener listener = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Stays null on a device with no Bluetooth adapter, which makes ACTION_STATE_CHANGED a
        // no-op.
        Integer state = null;
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        }

        String action = intent.getAction();
        //get the device that was found
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        String btDeviceName = null;
        String deviceId = null;
        if (bluetoothDevice != null) {
            btDeviceName = bluetoothDevice.getName();
        }
        if (bluetoothDevice != null) {
            deviceId = bluetoothDevice.getAddress();
        }

        // -1 marks a missing device; it matches no BOND_* constant and is logged as an unknown
        // state.
        int bluetoothDeviceState = -1;
        if (bluetoothDevice != null) {
            bluetoothDeviceState = bluetoothDevice.getBondState();
        }

        //dispatch data to the callbacks
        log actionLog = log.debug()
                .key("action").value(action);

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            // Device name, address and bond state are added to the log only for ACTION_FOUND.
            actionLog
                    .key("dname").value(btDeviceName).key("id").value(deviceId).key("bt state").value(((bluetoothDeviceState == BluetoothDevice.BOND_BONDED ? "BOND_BONDED (paired, but may be not connected)" :
                            bluetoothDeviceState == BluetoothDevice.BOND_NONE ? "BOND_NONE (device is unpaired)" :
                                    bluetoothDeviceState == BluetoothDevice.BOND_BONDING ? "BOND_BONDING (pairing in processing)" : "BOND_UNKOWN state:" + bluetoothDeviceState)));
        }

        actionLog.print();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            if (state != null) {

                // The state is read from the intent extras, not from the adapter at receive time.
                switch (state) {

                    case BluetoothAdapter.STATE_OFF: {
                        if (this.listener != null) {
                            this.listener.onBluetoothDisabled();
                        }
                        break;
                    }

                    case BluetoothAdapter.STATE_ON: {
                        if (this.listener != null) {
                            this.listener.onBluetoothEnabled();
                        }
                        break;
                    }

                    // Transitional states such as turning on or turning off notify nothing.
                    default:
                        break;
                }
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            setDiscoverState(EDiscoverState.eDISCOVER_STATE_START);
            if (this.listener != null) {
                this.listener.onDiscoveryStarted();
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            // A repeated finish broadcast notifies only once. The field starts null, so the first
            // finish always notifies. Any later call to setDiscoverState with another state
            // re-arms it.
            if (this.discoverState != EDiscoverState.eDISCOVER_STATE_FINISHED) {
                setDiscoverState(EDiscoverState.eDISCOVER_STATE_FINISHED);
                if (this.listener != null) {
                    this.listener.onDiscoveryFinished();
                }
            }
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            //dispatch device found action and return the data found
            if (this.listener != null) {
                this.listener.onDeviceFound(new BTDevice(bluetoothDevice));
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            if (this.listener != null) {
                this.listener.onDeviceConnected(new BTDevice(bluetoothDevice));
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            if (this.listener != null) {
                this.listener.onDeviceDisconnected(new BTDevice(bluetoothDevice));
            }
        }
    }

    /**
     * Public so the controller can reset the state from outside.
     */
    public final void setDiscoverState(EDiscoverState state) {
        // transition text is built but not logged
        new StringBuilder().append(this.discoverState).append(" ---> ").append(state);
        this.discoverState = state;
    }

    /**
     * Event interface that pushes all bluetooth status changes to any class that
     * implements it.
     */
    public interface BTReceiverListener {
        /**
         * Pushes newDevice Found event to the listener.
         *
         * @param device BTDevice container.
         */
        void onDeviceFound(BTDevice device);

        /**
         * Pushes bluetooth off event
         */
        void onBluetoothDisabled();

        /**
         * Pushes disconnect event for specific device
         *
         * @param device BTDevice container.
         */
        void onDeviceDisconnected(BTDevice device);

        /**
         * Pushes bluetooth on event
         */
        void onBluetoothEnabled();

        /**
         * Pushes scan discovery start event
         */
        void onDiscoveryStarted();

        /**
         * Pushes scan discovery finish event
         */
        void onDiscoveryFinished();

        /**
         * Pushes connect event for specific device
         *
         * @param device BTDevice container.
         */
        void onDeviceConnected(BTDevice device);
    }

    /**
     * Only FINISHED is compared against; every other value lets the next ACTION_DISCOVERY_FINISHED
     * notify.
     */
    public enum EDiscoverState {
        eDISCOVER_STATE_UNKNOWN,
        eDISCOVER_STATE_START,
        eDISCOVER_STATE_FINISHED
    }
}
