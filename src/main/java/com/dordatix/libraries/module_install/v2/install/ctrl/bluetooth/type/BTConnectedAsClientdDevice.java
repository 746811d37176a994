/*
 * Pairs a Bluetooth device with the input and output streams of a client connection; all three are
 * set once and may be null, as in the model's default.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;

import java.io.InputStream;
import java.io.OutputStream;

public class BTConnectedAsClientdDevice {
    // fields
    public final InputStream inputStream;
    public final BTDevice device;
    public final OutputStream outputStream;

    public BTConnectedAsClientdDevice(BTDevice device2, InputStream inputStream2, OutputStream outputStream2) {
        device = device2;
        inputStream = inputStream2;
        outputStream = outputStream2;
    }
}
