/*
 * Takes a snapshot of a platform Bluetooth device's name, address and bond state when it is built,
 * and keeps the device itself for later calls.
 */
package com.dordatix.libraries.base_install.install.bluetooth.types;

import android.bluetooth.BluetoothDevice;

public class BTDevice {
    public final String name;
    public final String address;
    /**
     * Boxed from getBondState's int when the object is built; it is not read again later.
     */
    public final Integer bondState;
    public BluetoothDevice bluetoothDevice;

    public BTDevice(BluetoothDevice device) {
        this.name = device.getName();
        this.address = device.getAddress();
        this.bondState = device.getBondState();
        this.bluetoothDevice = device;
    }
}
