/*
 * Looks up the device's Bluetooth adapter through the context's BluetoothManager service and holds
 * an assignable Bluetooth event receiver.
 */
package bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.dordatix.lib_obveza_bt.listener.BroadcastReceiverBtEvents;

public final class BluetoothProvider {
    public final Context context;
    public BroadcastReceiverBtEvents btEventsReceiver;

    public BluetoothProvider(Context context) {
        this.context = context;
    }

    public final BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        // Returns null when the BluetoothManager service is unavailable; getAdapter itself may
        // return null on devices without Bluetooth.
        return manager == null ? null : manager.getAdapter();
    }
}
