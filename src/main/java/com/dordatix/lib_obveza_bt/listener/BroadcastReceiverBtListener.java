/*
 * Callbacks reporting each DeviceBt found during Bluetooth discovery and the end of discovery.
 */
package com.dordatix.lib_obveza_bt.listener;

import com.dordatix.lib_obveza_bt.DeviceBt;

/**
 * interface : listen bt broadcast
 **/
public interface BroadcastReceiverBtListener {
    void onDeviceFound(DeviceBt device);

    void onDiscoveryFinished();
}
