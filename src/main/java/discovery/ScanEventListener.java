package discovery;

import android.bluetooth.BluetoothDevice;

/**
 * The Bluetooth scan's side of the discovery broadcasts (bluetooth.transport.ScanListener):
 * BroadcastReceiverBtEvents tells it each device found and the end of the discovery run.
 */
public interface ScanEventListener {

    void onDeviceFound(BluetoothDevice device);

    /** Called once per discovery run. */
    void onDiscoveryFinished();
}
