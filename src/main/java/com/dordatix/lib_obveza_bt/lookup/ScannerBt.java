/*
 * Static helpers over the default BluetoothAdapter for discovery, bonded devices and an insecure
 * RFCOMM server socket, each returning false or null when the device has no adapter; an instance
 * also holds a discovery receiver that it can unregister.
 */
package com.dordatix.lib_obveza_bt.lookup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.content.Context;

import com.dordatix.lib_obveza_bt.listener.BroadcastReceiverBtEvents;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

public class ScannerBt {
    public BroadcastReceiverBtEvents  receiver;

    public static boolean startDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False without an adapter; otherwise the adapter's own result.
        return adapter != null && adapter.startDiscovery();
    }

    public static boolean cancelDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.cancelDiscovery();
    }

    public static Set<BluetoothDevice> getBondedDevices() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null rather than an empty set when there is no adapter, so callers must check for null.
        return adapter != null ? adapter.getBondedDevices() : null;
    }

    /**
     * listen on an insecure rfcomm socket
     **/
    public static BluetoothServerSocket listenForConnections(String name, UUID uuid) throws IOException {
        BluetoothAdapter adapter  = BluetoothAdapter.getDefaultAdapter();
        // Null without an adapter; an IOException from the adapter reaches the caller.
        return adapter != null ? adapter.listenUsingInsecureRfcommWithServiceRecord(name, uuid) : null;
    }

    /**
     * Unregistering a receiver that was never registered throws, which is only logged; the field
     * is cleared either way, so a second call does nothing.
     */
    public final void unregister(Context context) {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        receiver = null;
    }
}
