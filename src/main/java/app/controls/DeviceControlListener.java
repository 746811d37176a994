/*
 * Single-method callback through which a DeviceControlService instance is handed to the
 * implementer.
 */
package app.controls;

import com.dordatix.base.kit.devicecontrols.DeviceControlService;

public interface DeviceControlListener {
    void bindDeviceService(DeviceControlService deviceControlService);
}
