/*
 * States of the Bluetooth install FSM; InstallBTFsmImpl enters five of them.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type;

public enum EBluetoothFsmState {
    eNotInitialized,
    eIdle,
    eSearching,
    eConnectAsClientTimeout,
    eConnectAsClientSuccess,
    eConnectAsClientFailed,
    eConnectAsServer,
    eRelease;
}
