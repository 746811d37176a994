/*
 * Immutable implementation of BluetoothFsmModel holding the device list and the connected-device
 * wrapper, both required to be non-null. The constructor rejects nulls, and Builder.build reports
 * every missing property at once, so an instance always has both values. toBuilder copies the
 * current values into a fresh Builder, letting callers replace one property and build a new
 * instance while the old one stays unchanged.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.model;

import autovalue.shaded.com.google.common.common.collect.ImmutableList;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.BTConnectedAsClientdDevice;

final class AutoValue_BluetoothFsmModel extends BluetoothFsmModel {

    private final ImmutableList<BTDevice> devices;
    private final BTConnectedAsClientdDevice connectedAsClientdDevice;

    private AutoValue_BluetoothFsmModel(
            ImmutableList<BTDevice> devices,
            BTConnectedAsClientdDevice connectedAsClientdDevice) {
        if (devices == null) {
            throw new NullPointerException("Null devices");
        }
        this.devices = devices;
        if (connectedAsClientdDevice == null) {
            throw new NullPointerException("Null connecteAsClientdDevice");
        }
        this.connectedAsClientdDevice = connectedAsClientdDevice;
    }

    @Override
    public final ImmutableList<BTDevice> getDevices() {
        return devices;
    }

    @Override
    public final BTConnectedAsClientdDevice getConnectedAsClientdDevice() {
        return connectedAsClientdDevice;
    }

    @Override
    public final String toString() {
        return "BluetoothFsmModel{"
                + "devices=" + devices + ", "
                + "connecteAsClientdDevice=" + connectedAsClientdDevice
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any BluetoothFsmModel and compares through its getters.
        // BTConnectedAsClientdDevice does not override equals, so two models are equal only when
        // they have equal device lists and share the same wrapper instance.
        if (o instanceof BluetoothFsmModel) {
            BluetoothFsmModel that = (BluetoothFsmModel) o;
            return (this.devices.equals(that.getDevices()))
                    && (this.connectedAsClientdDevice.equals(that.getConnectedAsClientdDevice()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hash codes with the multiplier 1000003, wrapping on int overflow; with
        // both hash codes 0, h becomes 1000003 and then 1000003 * 1000003, which wraps to
        // -721379959.
        int h = 1;
        h *= 1000003;
        h ^= this.devices.hashCode();
        h *= 1000003;
        h ^= this.connectedAsClientdDevice.hashCode();
        return h;
    }

    @Override
    public final BluetoothFsmModel.Builder toBuilder() {
        return new AutoValue_BluetoothFsmModel.Builder(this);
    }

    static final class Builder extends BluetoothFsmModel.Builder {
        private ImmutableList<BTDevice> devices;
        private BTConnectedAsClientdDevice connectedAsClientdDevice;
        /**
         * The BluetoothFsmModel.Builder constructor runs first and fills in defaults through the
         * overridden setters; these fields have no initializers, so the defaults remain.
         */
        Builder() {
        }
        /**
         * The inherited defaults are set first, then overwritten with the source's values.
         */
        Builder(BluetoothFsmModel source) {
            this.devices = source.getDevices();
            this.connectedAsClientdDevice = source.getConnectedAsClientdDevice();
        }
        @Override
        public final BluetoothFsmModel.Builder setDevices(ImmutableList<BTDevice> devices) {
            this.devices = devices;
            return this;
        }
        @Override
        public final BluetoothFsmModel.Builder setConnectedAsClientdDevice(BTConnectedAsClientdDevice connectedAsClientdDevice) {
            this.connectedAsClientdDevice = connectedAsClientdDevice;
            return this;
        }
        @Override
        public final BluetoothFsmModel build() {
            // The name of each null property is appended, so the exception lists all of them.
            String missing = "";
            if (this.devices == null) {
                missing += " devices";
            }
            if (this.connectedAsClientdDevice == null) {
                missing += " connecteAsClientdDevice";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_BluetoothFsmModel(
                    this.devices,
                    this.connectedAsClientdDevice);
        }
    }

}
