/*
 * Wraps an Android BluetoothDevice as an ObvezaState, passing its address and name to the
 * superclass; equality and hashing both use id alone, so two wrappers with the same id count as
 * one element in a HashSet.
 */
package bluetooth.transport;

import android.bluetooth.BluetoothDevice;

import com.dordatix.obveza.ObvezaState;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class BluetoothDeviceInfo extends ObvezaState {

    public final BluetoothDevice device;
    /**
     * Null until BluetoothScanner.filterByUuids copies the device's cached UUIDs here;
     * ChannelFactory reads the first entry to open a client channel.
     */
    public UUID[] serviceUuids;

    public BluetoothDeviceInfo(final BluetoothDevice device) {
        super(device.getAddress(), device.getName());
        this.device = device;
    }

    @Override
    public final boolean equals(final Object o) {
        return (o instanceof BluetoothDeviceInfo) && ((BluetoothDeviceInfo) o).id.equals(this.id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("name:%s, id:%s", this.name, this.id);
    }
}
