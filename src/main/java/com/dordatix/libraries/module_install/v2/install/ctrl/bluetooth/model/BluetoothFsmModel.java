/*
 * Abstract immutable model for the Bluetooth FSM, created through builder() and copied through
 * toBuilder whenever a property changes.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.model;

import autovalue.shaded.com.google.common.common.collect.ImmutableList;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.BTConnectedAsClientdDevice;

import java.io.Serializable;

public abstract class BluetoothFsmModel implements Serializable {

    public abstract ImmutableList<BTDevice> getDevices();

    public abstract BTConnectedAsClientdDevice getConnectedAsClientdDevice();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_BluetoothFsmModel.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setDevices(ImmutableList<BTDevice> devices);

        public abstract Builder setConnectedAsClientdDevice(BTConnectedAsClientdDevice device);

        public abstract BluetoothFsmModel build();

        public Builder() {
            // Seeds every builder with an empty device list and a wrapper of three nulls through
            // the subclass setters. The built model itself is discarded, so builder().build()
            // succeeds without any setter call.
            setDevices(ImmutableList.of()).setConnectedAsClientdDevice(new BTConnectedAsClientdDevice(null, null, null)).build();
        }

    }

}
