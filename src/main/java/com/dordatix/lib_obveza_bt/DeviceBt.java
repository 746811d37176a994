/*
 * Wraps an Android BluetoothDevice as an ObvezaDevice, using the hardware address as id and the
 * device name as name; two DeviceBt objects are equal when their ids match.
 */
package com.dordatix.lib_obveza_bt;

import android.bluetooth.BluetoothDevice;

import com.dordatix.obveza.ObvezaDevice;

import java.util.UUID;

public class DeviceBt extends ObvezaDevice {

    public DeviceBt(BluetoothDevice device) {
        super(device.getAddress(), device.getName());
        this.device = device;
    }

    public BluetoothDevice device;

    UUID[] uuids;


    @Override
    public String toString() {
        return String.format("name:%s, id:%s", name, id);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = false;
        if (obj instanceof DeviceBt) {
            DeviceBt dev = (DeviceBt)obj;
            return dev.id.equals(id);
        }
        return eq;
    }
}
